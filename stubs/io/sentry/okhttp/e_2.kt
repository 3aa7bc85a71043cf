// Stand-in for Sentry's OkHttp interceptor under the app's minified name (the sentry-okhttp
// artifact keeps these members private): a holds the scopes it reports to, whose options give the
// logger.
package io.sentry.okhttp

import io.sentry.IScopes

class e_2(@JvmField val a: IScopes)
