#!/usr/bin/env python3
"""Maintenance step, run by hand when versions change: walks the POMs of the roots in
build/roots.txt and writes the flattened, locked dependency list into pom.xml between the
LOCK markers. Maven cannot walk the AndroidX POMs itself (untyped AAR dependencies, strict
ranges, BOMs that manage only jar keys), so every artifact is listed at one version, typed
from its POM packaging, with its own dependencies excluded.

roots.txt lines:
  main g:a:v          a dependency of the app
  test g:a:v          a test dependency
  provided g:a:v      compile-only
  bom g:a:v           force the versions a BOM manages
  align group v       one version for every artifact of a group
  pin g:a v           force one artifact's version
  exclude g:a         leave an artifact out
"""
import concurrent.futures, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = os.environ.get('MAVEN_REPO_URL', 'https://repo.maven.apache.org/maven2')
LOCAL = os.path.expanduser('~/.m2/repository')
HERE = os.path.dirname(os.path.abspath(__file__))
NS = '{http://maven.apache.org/POM/4.0.0}'
_cache = {}


def fetch_pom(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    path = os.path.join(LOCAL, rel)
    data = None
    if os.path.exists(path):
        data = open(path, 'rb').read()
    else:
        try:
            data = urllib.request.urlopen(f'{REPO}/{rel}', timeout=60).read()
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(data)
        except Exception as e:
            print(f'warning: no pom for {g}:{a}:{v}: {e}', file=sys.stderr)
    _cache[key] = data
    return data


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        out.append((0, int(p), '') if p.isdigit() else (-1, 0, p))
    return out


def vmax(a, b):
    if a is None:
        return b
    if b is None:
        return a
    return a if vkey(a) >= vkey(b) else b


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        data = fetch_pom(g, a, v)
        self.ok = data is not None
        self.packaging = 'jar'
        self.props = {}
        self.managed = {}
        self.deps = []
        self.gradle = False
        if not self.ok:
            return
        text = data.decode('utf-8', 'replace')
        self.gradle = 'published-with-gradle-metadata' in text
        root = ET.fromstring(re.sub(r'\sxmlns="[^"]+"', '', text, count=1))
        parent = root.find('parent')
        pp = None
        if parent is not None:
            pp = Pom(parent.findtext('groupId'), parent.findtext('artifactId'), parent.findtext('version'))
            self.props.update(pp.props)
            self.managed.update(pp.managed)
        for p in root.find('properties') or []:
            self.props[p.tag] = (p.text or '').strip()
        self.props.update({'project.version': v, 'version': v, 'project.groupId': g,
                           'groupId': g, 'project.artifactId': a, 'pom.version': v})
        if pp is not None:
            self.props['project.parent.version'] = pp.v
        self.packaging = self.sub(root.findtext('packaging') or 'jar')
        dm = root.find('dependencyManagement/dependencies')
        self.own_managed = {}
        for d in dm if dm is not None else []:
            dg, da, dv = (self.sub(d.findtext(t) or '') for t in ('groupId', 'artifactId', 'version'))
            if d.findtext('scope') == 'import' and d.findtext('type') == 'pom':
                self.managed.update(Pom(dg, da, dv).managed)
            else:
                self.managed[(dg, da)] = dv
                self.own_managed[(dg, da)] = dv
        for d in root.findall('dependencies/dependency'):
            scope = d.findtext('scope') or 'compile'
            if scope not in ('compile', 'runtime') or (d.findtext('optional') or '').strip() == 'true':
                continue
            dg, da = self.sub(d.findtext('groupId')), self.sub(d.findtext('artifactId'))
            dv = self.sub(d.findtext('version') or self.managed.get((dg, da), ''))
            excl = {(self.sub(e.findtext('groupId')), self.sub(e.findtext('artifactId')))
                    for e in d.findall('exclusions/exclusion')}
            self.deps.append((dg, da, dv, excl))

    def sub(self, s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s.strip()


_poms = {}


def pom(g, a, v):
    if (g, a, v) not in _poms:
        _poms[(g, a, v)] = Pom(g, a, v)
    return _poms[(g, a, v)]


def plain_version(v):
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        return m.group(1) or None
    return v or None


def main():
    roots, forced, align, excluded = [], {}, {}, set()
    for line in open(os.path.join(HERE, 'roots.txt')):
        line = line.split('#')[0].split()
        if not line:
            continue
        kind = line[0]
        if kind in ('main', 'test', 'provided'):
            g, a, v = line[1].split(':')
            roots.append((kind, g, a, v))
        elif kind == 'bom':
            g, a, v = line[1].split(':')
            forced.update({k: mv for k, mv in pom(g, a, v).managed.items()})
        elif kind == 'align':
            align[line[1]] = line[2]
        elif kind == 'pin':
            forced[tuple(line[1].split(':'))] = line[2]
        elif kind == 'exclude':
            excluded.add(tuple(line[1].split(':')))

    def decide(g, a, v):
        if (g, a) in forced:
            return forced[(g, a)]
        if g in align:
            return align[g]
        return v

    selected = {}
    for _ in range(50):
        changed = False
        scope_of, seen, queue = {}, set(), []
        for kind, g, a, v in roots:
            v = decide(g, a, v)
            if vmax(selected.get((g, a)), v) != selected.get((g, a)):
                selected[(g, a)] = vmax(selected.get((g, a)), v)
                changed = True
            queue.append(((g, a), kind, frozenset()))
        constraints = {}
        while queue:
            batch, queue = queue, []
            with concurrent.futures.ThreadPoolExecutor(16) as ex:
                list(ex.map(lambda it: pom(it[0][0], it[0][1], selected[it[0]]), batch))
            for ga, kind, excl in batch:
                rank = {'main': 0, 'provided': 1, 'test': 2}
                if ga in seen and rank[scope_of[ga]] <= rank[kind]:
                    continue
                seen.add(ga)
                scope_of[ga] = kind if ga not in scope_of or rank[kind] < rank[scope_of[ga]] else scope_of[ga]
                p = pom(ga[0], ga[1], selected[ga])
                if p.gradle:
                    for k, cv in p.own_managed.items():
                        constraints[k] = vmax(constraints.get(k), plain_version(cv))
                for dg, da, dv, dex in p.deps:
                    k = (dg, da)
                    if k in excluded or k in excl or (dg, '*') in excl:
                        continue
                    dv = decide(dg, da, plain_version(dv))
                    if dv is None:
                        continue
                    nv = vmax(selected.get(k), dv)
                    if nv != selected.get(k):
                        selected[k] = nv
                        changed = True
                    queue.append((k, 'main' if kind == 'main' else kind, excl | dex))
        for k, cv in constraints.items():
            if k in seen and k not in forced and k[0] not in align:
                nv = vmax(selected.get(k), cv)
                if nv != selected.get(k):
                    selected[k] = nv
                    changed = True
        if not changed:
            break
    lines = []
    for ga in sorted(seen):
        v = selected[ga]
        p = pom(ga[0], ga[1], v)
        if not p.ok:
            print(f'warning: unresolved {ga[0]}:{ga[1]}:{v}', file=sys.stderr)
            continue
        t = {'bundle': 'jar', 'maven-plugin': 'jar'}.get(p.packaging, p.packaging)
        if t == 'pom':
            continue
        scope = {'main': '', 'test': '<scope>test</scope>', 'provided': '<scope>provided</scope>'}[scope_of[ga]]
        typ = '' if t == 'jar' else f'<type>{t}</type>'
        lines.append(f'    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>'
                     f'<version>{v}</version>{typ}{scope}<exclusions><exclusion><groupId>*</groupId>'
                     f'<artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom_path = os.path.join(HERE, '..', 'pom.xml')
    text = open(pom_path).read()
    start, end = '<!-- LOCK START (build/lock.py) -->', '<!-- LOCK END -->'
    i, j = text.index(start) + len(start), text.index(end)
    text = text[:i] + '\n' + '\n'.join(lines) + '\n    ' + text[j:]
    open(pom_path, 'w').write(text)
    print(f'{len(lines)} locked dependencies, {sum("<type>aar" in l for l in lines)} of them AARs')


if __name__ == '__main__':
    main()
