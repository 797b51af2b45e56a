"""Rewrites an unpacked AAR's values so that aapt 1 accepts them: <id name=..> as <item type="id">,
percent dimens as floats, no format on android: attrs, and an attr repeated in one declare-styleable kept once."""
import pathlib, re, sys

def dedupe_styleable(match):
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        name = re.search(r'<attr name="([^"]+)"', line)
        if name and name.group(1) in seen:
            continue
        if name:
            seen.add(name.group(1))
        out.append(line)
    return "\n".join(out)

for path in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                   r'<item type="dimen" format="float" name="\1">\2</item>', fixed)
    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
    fixed = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, fixed, flags=re.S)
    if fixed != text:
        path.write_text(fixed, encoding="utf-8")
