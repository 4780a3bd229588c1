"""Expands Android resource <macro> definitions (unknown to aapt 10) into the places that reference them."""
import pathlib, re, sys

root = pathlib.Path(sys.argv[1])
files = list(root.rglob('*.xml'))
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
values = {}
for f in files:
    text = f.read_text(encoding='utf-8')
    if '<macro' in text:
        values.update(macro.findall(text))
        f.write_text(macro.sub('', text), encoding='utf-8')
if values:
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for _ in range(5):  # a macro may name another
        values = {k: ref.sub(lambda m: values.get(m.group(1), m.group(0)), v) for k, v in values.items()}
    for f in files:
        text = f.read_text(encoding='utf-8')
        if '@macro/' in text:
            f.write_text(ref.sub(lambda m: values[m.group(1)], text), encoding='utf-8')
