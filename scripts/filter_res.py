#!/usr/bin/env python3
"""Copies each AAR's res/ so that aapt 10 (API 29) can link it.

Usage: filter_res.py GENERATED_RES SRC1 DST1 [SRC2 DST2 ...]. Rewrites what aapt 1 does not know: <id> tags, <macro>s,
fraction dimens, re-declared android: attr formats, forward @id refs, android:lStar and API 31 system colours.
"""
import os
import re
import shutil
import sys

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
FRACTION = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?')
LSTAR_STYLEABLE = re.compile(r'<attr\s+name="android:lStar"\s*/>')
LSTAR_ATTR = re.compile(r'\s+android:lStar="[^"]*"')
LSTAR_ITEM = re.compile(r'<item\s+name="android:lStar"[^>]*>[^<]*</item>')
SYSTEM_COLOR = re.compile(r'@android:color/system_[a-z_0-9]+')
ID_REF = re.compile(r'@id/([A-Za-z0-9_.]+)')
ID_DECL = re.compile(r'<item\s+type="id"\s+name="([^"]+)"|<item\s+name="([^"]+)"\s+type="id"')


def filter_dir(src, dst):
    files = []
    for root, _, names in os.walk(src):
        for n in names:
            files.append(os.path.join(root, n))
    texts = {}
    macros = {}
    for f in files:
        if f.endswith('.xml'):
            t = open(f, encoding='utf-8').read()
            texts[f] = t
            for m in MACRO.finditer(t):
                macros[m.group(1)] = m.group(2).strip()
    refs, decls = set(), set()
    for f, t in texts.items():
        t = MACRO.sub('', t)
        for _ in range(5):
            t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t2 == t:
                break
            t = t2
        t = ID_TAG.sub(r'<item type="id" name="\1"/>', t)
        t = FRACTION.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = ANDROID_ATTR_FORMAT.sub(r'<attr \1', t)
        t = LSTAR_STYLEABLE.sub('<attr name="android_lStar"/>', t)
        t = LSTAR_ITEM.sub('', t)
        t = LSTAR_ATTR.sub('', t)
        t = SYSTEM_COLOR.sub('#FF808080', t)
        texts[f] = t
        refs.update(ID_REF.findall(t))
        for m in ID_DECL.finditer(t):
            decls.update(g for g in m.groups() if g)
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    for f in files:
        out = os.path.join(dst, os.path.relpath(f, src))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if f in texts:
            open(out, 'w', encoding='utf-8').write(texts[f])
        else:
            shutil.copyfile(f, out)
    missing = sorted(refs - decls)
    if missing:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'aapt1_forward_ids.xml'), 'w') as out:
            out.write('<resources>\n%s</resources>\n' % ''.join('  <item type="id" name="%s"/>\n' % i for i in missing))


def main():
    gen = sys.argv[1]
    os.makedirs(os.path.join(gen, 'values'), exist_ok=True)
    with open(os.path.join(gen, 'values', 'aapt1_compat_attrs.xml'), 'w') as out:
        out.write('<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n')
    pairs = sys.argv[2:]
    for src, dst in zip(pairs[::2], pairs[1::2]):
        stamp = dst + '.stamp'
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src):
            continue
        filter_dir(src, dst)
        open(stamp, 'w').close()


if __name__ == '__main__':
    main()
