"""Rewrites a copy of a library's res folder into the form Debian's aapt (v1) reads: aapt2's <id> shorthand and
<macro> elements, forward references to ids, formats given to framework attributes, and attributes declared twice
in one declare-styleable. Usage: fix-library-res.py RES_DIR"""
import glob, re, sys

macros = {}
for path in glob.glob(sys.argv[1] + "/values*/*.xml"):
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))


def dedupe(match):
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        attr = re.search(r'<attr [^>]*name="([^"]+)"[^>]*/>', line)
        if attr and attr.group(1) in seen:
            continue
        if attr:
            seen.add(attr.group(1))
        out.append(line)
    return "\n".join(out)


for path in glob.glob(sys.argv[1] + "/**/*.xml", recursive=True):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, new, flags=re.S)
    if "/values" not in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
