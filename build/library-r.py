"""Writes each library's R.java holding only that library's own symbols (from its R.txt), with the ids of the merged
resource table (the app's R.txt from aapt). Usage: library-r.py MERGED_R_TXT OUT_SRC_DIR PACKAGE=LIB_R_TXT..."""
import os, sys


def read(path):
    return [line.rstrip("\n").split(" ", 3) for line in open(path) if line.strip()]


def values(array):
    return [v.strip() for v in array.strip("{} ").split(",") if v.strip()]


merged, arrays = {}, {}
for kind, typ, name, value in read(sys.argv[1]):
    if kind == "int[]":
        arrays[name] = values(value)
    else:
        merged[(typ, name)] = value

for arg in sys.argv[3:]:
    package, r_txt = arg.split("=", 1)
    fields, array, styleable = {}, None, []
    for kind, typ, name, value in read(r_txt) + [("int[]", "styleable", "", "{}")]:
        if typ == "styleable" and kind == "int":
            # an attribute of the array above: its index in the merged (sorted) array, as the merged table has it
            index = merged.get((typ, name))
            styleable.append("public static int %s = %s;" % (name, index if index is not None and array[0] in arrays else value))
            continue
        if array and array[0]:
            styleable.append("public static int[] %s = { %s };" % (array[0], ", ".join(array[1])))
            array = None
        if kind == "int[]":
            # the merged array: the runtime reads attributes only from an array sorted by id, as aapt writes it
            array = (name, arrays.get(name, ["0"] * len(values(value))))
        else:
            fields.setdefault(typ, []).append("public static int %s = %s;" % (name, merged.get((typ, name), "0")))
    if styleable:
        fields["styleable"] = styleable
    folder = os.path.join(sys.argv[2], *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as out:
        out.write("package %s;\n\npublic final class R {\n" % package)
        for typ, lines in fields.items():
            out.write("  public static final class %s {\n    %s\n  }\n" % (typ, "\n    ".join(lines)))
        out.write("}\n")
