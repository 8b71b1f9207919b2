#!/usr/bin/env python3
"""Writes one R.java per AAR package, holding only the symbols of that AAR's R.txt, with the ids aapt gave the app.

Usage: gen_lib_r.py APP_R_TXT OUT_DIR AAR_DIR...
"""
import os
import re
import sys
from collections import defaultdict

LINE = re.compile(r'(int(?:\[\])?) (\w+) (\w+) (.*)')


def read(path):
    out = {}
    for line in open(path, encoding='utf-8'):
        m = LINE.match(line.strip())
        if m:
            out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out


def main():
    app = read(sys.argv[1])
    out_dir = sys.argv[2]
    packages = defaultdict(set)
    for aar in sys.argv[3:]:
        rtxt, manifest = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if pkg in ('it.dramefen.library', 'com.fleeksoft.futurefactory.networkbutler'):
            continue
        packages[pkg].update(read(rtxt).keys())
    for pkg, keys in packages.items():
        if not keys:
            continue
        by_type = defaultdict(list)
        for t, n in sorted(keys):
            if (t, n) in app:
                kind, value = app[(t, n)]
                by_type[t].append('    public static final %s %s = %s;\n' % (kind, n, value))
        path = os.path.join(out_dir, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for t, lines in sorted(by_type.items()):
                f.write('  public static final class %s {\n%s  }\n' % (t, ''.join(lines)))
            f.write('}\n')


if __name__ == '__main__':
    main()
