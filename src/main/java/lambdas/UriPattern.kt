package lambdas

import java.util.regex.Pattern

/**
 * A deep-link URI pattern such as "app://host/path#{section}". Its fragment is parsed on first use
 * into the names of its {arguments} and a regex that matches it.
 */
class UriPattern(val uriPattern: String?) {
    val fragmentArgsAndRegex: Lazy<Any?> = lazy(MultiCaseLambda(0, this))
    val fragmentRegex: Lazy<Any?> = lazy(StringOrMatrixLambda(0, this))

    companion object {
        private val ARGUMENT = Pattern.compile("\\{(.+?)\\}")

        /**
         * Adds each {name} of [uri] to [args] and appends to [regex] the text between arguments,
         * quoted, with each argument replaced by a group that matches up to the next '/'. A null [uri]
         * adds nothing.
         */
        fun buildRegex(uri: String?, args: MutableList<String>, regex: StringBuilder) {
            if (uri == null) return
            val matcher = ARGUMENT.matcher(uri)
            var appendPos = 0
            while (matcher.find()) {
                args.add(matcher.group(1)!!)
                if (matcher.start() > appendPos) {
                    regex.append(Pattern.quote(uri.substring(appendPos, matcher.start())))
                }
                regex.append("([^/]*?|)")
                appendPos = matcher.end()
            }
            if (appendPos < uri.length) {
                regex.append(Pattern.quote(uri.substring(appendPos)))
            }
        }
    }
}
