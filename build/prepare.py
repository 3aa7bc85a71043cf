#!/usr/bin/env python3
"""generate-sources step of the Maven build.

1. Mirrors the source folders and files named in build-list.txt (plus the comma-separated
   extras given as the second argument, where "-path" leaves a path out) into <target>/sources, and the test folders named
   there (src/test/java/...) into <target>/test-sources, as symbolic links, so that kotlinc
   and javac compile just the parts in the build and their tests.
2. Unzips every AAR that maven-dependency-plugin copied: the classes go to target/classes
   (main AARs) or target/test-classes (test AARs); res/, R.txt and the manifest are kept.
3. Runs Debian's aapt over src/main/res and the AARs' res/, writing R.java for the app
   package, for each AAR package and for each package the built sources import R from,
   and the resource APK that Robolectric reads.
4. Writes Robolectric's test_config.properties and the manifest tests read.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
EXTRA = [e.strip() for e in (sys.argv[2] if len(sys.argv) > 2 else '').split(',') if e.strip()]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCE_ROOTS = ['src/main/java/', 'stubs/']
TEST_ROOT = 'src/test/java/'
FIX_VERSION = '4'  # bump when fix_resources changes, so unpacked AARs are fixed again


def read_lines(lines):
    """Returns (included paths, excluded paths) of build-list lines."""
    inc, exc = [], []
    for line in lines:
        line = line.split('#', 1)[0].strip()
        if line.startswith('-'):
            exc.append(line[1:].strip().rstrip('/'))
        elif line:
            inc.append(line.rstrip('/'))
    return inc, exc


def collect(inc, exc):
    files = set()
    for path in inc:
        full = os.path.join(ROOT, path)
        if os.path.isfile(full):
            files.add(path)
        elif os.path.isdir(full):
            for d, _, names in os.walk(full):
                for n in names:
                    if n.endswith(('.kt', '.java')):
                        files.add(os.path.relpath(os.path.join(d, n), ROOT))
        else:
            sys.exit(f'build-list.txt: no such file or folder: {path}')
    for path in exc:
        files = {f for f in files if f != path and not f.startswith(path + '/')}
    return files


def mirror_sources():
    """Returns the main source files in the build; test files go to <target>/test-sources.
    The extras' files are added after the list's exclusions, so an extra can bring in a path
    that the list leaves out."""
    for d in ('sources', 'test-sources'):
        if os.path.isdir(os.path.join(TARGET, d)):
            shutil.rmtree(os.path.join(TARGET, d))
    extra_inc, extra_exc = read_lines(EXTRA)
    files = collect(*read_lines(open(os.path.join(ROOT, 'build-list.txt'))))
    files = {f for f in files if not any(f == e or f.startswith(e + '/') for e in extra_exc)}
    files |= collect(extra_inc, extra_exc)
    for f in sorted(files):
        rel, out = f, os.path.join(TARGET, 'sources')
        for r in SOURCE_ROOTS:
            if f.startswith(r):
                rel = f[len(r):]
                break
        if f.startswith(TEST_ROOT):
            rel, out = f[len(TEST_ROOT):], os.path.join(TARGET, 'test-sources')
        dest = os.path.join(out, rel)
        if os.path.lexists(dest):
            sys.exit(f'build-list.txt: two files build to {rel}')
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(ROOT, f), dest)
    os.makedirs(os.path.join(TARGET, 'test-sources'), exist_ok=True)
    return {f for f in files if not f.startswith(TEST_ROOT)}


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n.startswith('META-INF/') and (n.endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF'))
                                                              or 'versions/' in n) or n.endswith('module-info.class'):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(info) as src, open(target, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def unpack_aars():
    """Returns the unpacked folders of all AARs (main and test)."""
    folders = []
    for kind, classes in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', kind, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            folder = os.path.join(TARGET, 'aar', name)
            marker = os.path.join(TARGET, classes, '.aar-' + name)
            folders.append(folder)
            if os.path.exists(marker) and os.path.isdir(folder) and open(marker).read() == FIX_VERSION:
                continue
            if os.path.isdir(folder):
                shutil.rmtree(folder)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
                if os.path.exists(jar):
                    extract_jar(jar, os.path.join(TARGET, classes))
            fix_resources(os.path.join(folder, 'res'))
            os.makedirs(os.path.dirname(marker), exist_ok=True)
            open(marker, 'w').write(FIX_VERSION)
    return folders


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))
    return _framework_attrs


def fix_resources(res):
    """Makes an AAPT2-era AAR res/ folder acceptable to aapt v1 (macros are written out where used)."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    known = framework_attrs()
    macros = {}
    for xml in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(xml, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for xml in glob.glob(os.path.join(res, '*', '*.xml')) if macros else []:
        text = open(xml, encoding='utf-8').read()
        new = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
        for _ in range(3):
            new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(xml, 'w', encoding='utf-8').write(new)
    for xml in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(xml, encoding='utf-8').read()
        orig = text
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)

        def drop_unknown(m):
            return m.group(0) if m.group(1) in known else ''
        text = re.sub(r'<attr\s+name="android:(\w+)"[^>]*/>', drop_unknown, text)
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', drop_unknown, text, flags=re.S)

        def dedupe(m):
            seen, body = set(), m.group(2)

            def one(a):
                n = a.group(1)
                if n in seen:
                    return ''
                seen.add(n)
                return a.group(0)
            body = re.sub(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, body, flags=re.S)
            return m.group(1) + body + m.group(3)
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
        if text != orig:
            open(xml, 'w', encoding='utf-8').write(text)
    for xml in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(xml, encoding='utf-8', errors='replace').read()
        new = re.sub(r'\s+android:(\w+)="[^"]*"',
                     lambda m: m.group(0) if m.group(1) in known else '', text)
        if not os.path.basename(os.path.dirname(xml)).startswith('values'):
            new = new.replace('"@id/', '"@+id/')  # aapt v1 wants ids declared before use
        if new != text:
            open(xml, 'w', encoding='utf-8').write(new)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8', errors='replace').read())
    return m.group(1) if m else None


def r_packages(files, aars):
    pkgs = []
    for folder in aars:
        rtxt, man = os.path.join(folder, 'R.txt'), os.path.join(folder, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(man):
            pkgs.append(manifest_package(man))
    for f in sorted(files):
        text = open(os.path.join(ROOT, f), encoding='utf-8', errors='replace').read()
        pkgs += re.findall(r'^import\s+([a-z][\w.]*)\.R\b(?!\w)', text, re.M)
        m = re.search(r'^package\s+([\w.]+)', text, re.M)
        if m and re.search(r'(?<![\w.])R\.(string|id|layout|drawable|color|dimen|style|attr|bool|integer|array|plurals|raw|font|anim|menu|mipmap|xml|styleable)\.', text) \
                and not re.search(r'^import\s+[\w.]+\.R\b', text, re.M):
            pkgs.append(m.group(1))
        pkgs += re.findall(r'(?<![\w.])((?:[a-z]\w*\.)+)R\.(?:string|id|layout|drawable|color|dimen|style|attr|bool|integer|array|plurals|raw|font|anim|menu|mipmap|xml|styleable)\.', text)
    out = []
    for p in pkgs:
        p = p.rstrip('.') if p else p
        if p and p not in out and p != 'android':
            out.append(p)
    return out


def run_aapt(files, aars, manifest):
    app_pkg = manifest_package(manifest)
    extra = [p for p in r_packages(files, aars) if p != app_pkg]
    res_dirs = [os.path.join(ROOT, 'src/main/res')] + [os.path.join(f, 'res') for f in aars
                                                       if os.path.isdir(os.path.join(f, 'res'))]
    key = hashlib.sha1(repr((extra, res_dirs)).encode())
    for d in res_dirs + [manifest]:
        for dirpath, _, names in os.walk(d) if os.path.isdir(d) else [(os.path.dirname(d), [], [os.path.basename(d)])]:
            for n in sorted(names):
                st = os.stat(os.path.join(dirpath, n))
                key.update(f'{dirpath}/{n}:{st.st_mtime_ns}:{st.st_size}'.encode())
    stamp = os.path.join(TARGET, 'aapt.stamp')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    if os.path.exists(stamp) and open(stamp).read() == key.hexdigest() and os.path.isdir(gen):
        return
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_')]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    missing = framework_attrs_aapt_lacks(aars)
    # javadoc comments make up most of R.java; drop them to keep the compile small
    for rj in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(rj, encoding='utf-8').read()
        text = re.sub(r'/\*\*.*?\*/\s*', '', text, flags=re.S)
        open(rj, 'w', encoding='utf-8').write(restore_styleable_attrs(text, missing))
    open(stamp, 'w').write(key.hexdigest())


def framework_attrs_aapt_lacks(aars):
    """Styleable entries of framework attrs newer than aapt's framework-res (android:lStar, ...),
    which fix_resources drops for aapt: {styleable: {entry name: framework attr id}} from R.txt."""
    missing = {}
    for folder in aars:
        rtxt = os.path.join(folder, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        arrays, entries = {}, []
        for line in open(rtxt, encoding='utf-8'):
            m = re.match(r'int\[\] styleable (\w+) \{(.*)\}', line)
            if m:
                arrays[m.group(1)] = [int(x, 16) for x in m.group(2).replace(' ', '').split(',') if x]
                continue
            m = re.match(r'int styleable (\w+)_android_(\w+) (\d+)', line)
            if m:
                entries.append((m.group(1), m.group(2), int(m.group(3))))
        for styleable, attr, index in entries:
            if attr not in framework_attrs() and styleable in arrays and index < len(arrays[styleable]):
                missing.setdefault(styleable, {})[f'{styleable}_android_{attr}'] = arrays[styleable][index]
    return missing


def restore_styleable_attrs(text, missing):
    """Puts the dropped framework attrs back into R's styleables, so that library code reading
    them (e.g. ColorStateListItem_android_lStar) finds an index; at run time the attr resolves
    against Robolectric's framework."""
    for styleable, extra in missing.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
        if not m:
            continue
        ids = [int(x, 16) for x in m.group(1).replace(' ', '').replace('\n', '').split(',') if x.strip()]
        fields = dict(re.findall(r'public static final int (%s_\w+) = (\d+);' % styleable, text))
        pairs = [(ids[int(i)], name) for name, i in fields.items()
                 if int(i) < len(ids) and re.fullmatch(r'%s_\w+' % styleable, name)]
        if len(pairs) != len(ids):
            continue  # field names shared with another styleable: leave this one as aapt wrote it
        pairs += [(v, k) for k, v in extra.items() if k not in fields]
        pairs.sort()
        array = 'public static final int[] %s = {\n            %s\n        };' % (
            styleable, ', '.join('0x%08x' % v for v, _ in pairs))
        text = text[:m.start()] + array + text[m.end():]
        for name in fields:
            text = re.sub(r'public static final int %s = \d+;\n' % name, '', text)
        decl = ''.join('        public static final int %s = %d;\n' % (n, i) for i, (_, n) in enumerate(pairs))
        pos = text.index(array) + len(array) + 1
        text = text[:pos] + decl + text[pos:]
    return text


def write_test_manifest():
    """The manifest that tests read is the app's, with the activity that ui-test-manifest merges in.
    Robolectric reads it from the resource APK, so aapt packages this one."""
    manifest = open(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    manifest = manifest.replace('</application>', '    <activity android:name="androidx.activity.ComponentActivity" '
                                                   'android:exported="true" />\n    </application>')
    test_manifest = os.path.join(TARGET, 'test-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(test_manifest), exist_ok=True)
    if not os.path.exists(test_manifest) or open(test_manifest, encoding='utf-8').read() != manifest:
        open(test_manifest, 'w', encoding='utf-8').write(manifest)
    return test_manifest


def write_test_config(test_manifest):
    path = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'android_merged_manifest={test_manifest}\n')
        f.write(f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n')
        f.write('android_custom_package=com.lordavo.app\n')


def main():
    files = mirror_sources()
    aars = unpack_aars()
    manifest = write_test_manifest()
    run_aapt(files, aars, manifest)
    write_test_config(manifest)
    # The tests' temporary folder (surefire's java.io.tmpdir): Robolectric unpacks its native
    # runtime's assets into a fixed folder there, which one user can't reuse after another.
    os.makedirs(os.path.join(TARGET, 'tmp'), exist_ok=True)


if __name__ == '__main__':
    main()
