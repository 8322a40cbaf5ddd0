#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ (argv[1]/<aar>/res) to argv[2]/<aar>/res, rewritten for aapt v1:
AAPT2-only syntax (<id>, <macro>, fractions in <dimen>, forward @id references, formats on android:
attrs) and resources above the API of Debian's framework-res (folders -vN with N > 29, android:lStar)."""
import os, re, shutil, sys

SRC, DST = sys.argv[1], sys.argv[2]
MAX_API = int(os.environ.get('AAPT_FRAMEWORK_API', '29'))

def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > MAX_API

for aar in sorted(os.listdir(SRC)):
    res = os.path.join(SRC, aar, 'res')
    out = os.path.join(DST, aar, 'res')
    stamp = os.path.join(DST, aar, '.done')
    if not os.path.isdir(res) or os.path.exists(stamp):
        continue
    shutil.rmtree(os.path.join(DST, aar), ignore_errors=True)
    files = {}
    for folder in sorted(os.listdir(res)):
        if too_new(folder):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            files[(folder, name)] = open(os.path.join(res, folder, name), 'rb').read()
    macros = {}
    for (folder, name), data in files.items():
        if folder.startswith('values') and name.endswith('.xml'):
            for m in re.finditer(rb'<macro name="([^"]+)">(.*?)</macro>', data, re.S):
                macros[m.group(1)] = m.group(2).strip()
    def expand(value, depth=0):
        m = re.fullmatch(rb'@macro/(.+)', value)
        if m and depth < 10 and m.group(1) in macros:
            return expand(macros[m.group(1)], depth + 1)
        return value
    for (folder, name), data in files.items():
        if name.endswith('.xml'):
            data = re.sub(rb'<macro name="[^"]+">.*?</macro>', b'', data, flags=re.S)
            data = re.sub(rb'@macro/[A-Za-z0-9_.]+', lambda m: expand(m.group(0)), data)
            if folder.startswith('values'):
                data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                data = re.sub(rb'<id name="([^"]+)"\s*>\s*</id>', rb'<item type="id" name="\1"/>', data)
                data = re.sub(rb'(<attr name="android:[^"]+")\s+format="[^"]*"', rb'\1', data)
                data = re.sub(rb'<attr format="[^"]*"\s+(name="android:[^"]+")', rb'<attr \1', data)
                data = re.sub(rb'<attr name="android:lStar"\s*/>', b'', data)
                data = re.sub(rb'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                              rb'<item name="\1" type="dimen" format="fraction">\2</item>', data)
            else:
                data = data.replace(b'"@id/', b'"@+id/')
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        with open(os.path.join(out, folder, name), 'wb') as f:
            f.write(data)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, 'w').close()
