#!/usr/bin/env python3
"""Build step (generate-sources): what the Android Gradle plugin would do, for Maven.

1. Unpacks the classes of every AAR that copy-dependencies put in target/aar/{main,test}
   into target/classes (test AARs into target/test-classes).
2. Links src/main/res with the AARs' resources by Debian's aapt2 against the framework apk,
   keeping every id of the committed R.java files (--stable-ids).
3. Writes the R class of each library package (its own symbols, final values).
4. Writes Robolectric's test_config.properties.
Usage: python3 tools/android.py FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PKG = "com.renvevel.aiproforremote.ait.dashcamassist"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
COMMITTED_R = [os.path.join(ROOT, "src/main/java", p) for p in
               (APP_PKG.replace(".", "/") + "/R.java", "androidx/recyclerview/R.java")]
LSTAR = 0x0101063b  # android:lStar (API 31), which Debian's aapt2 does not know


def aars(kind):
    d = os.path.join(T, "aar", kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar")) if os.path.isdir(d) else []


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(T, "aar", "jar.tmp")
                with open(tmp, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith("/") or e.endswith("module-info.class") or e.startswith("META-INF/versions/"):
                            continue
                        out = os.path.join(dest, e)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(j.read(e))


def fix_resources(res):
    """Makes an AAR's resources readable by the Android 10 aapt2."""
    for d in os.listdir(res):
        if re.search(r"-v(3\d)\b", d):
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    for p in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
            macros[name] = value
    for p in files:
        text = open(p, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(5):
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
        new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
        if new != text:
            open(p, "w", encoding="utf-8").write(new)


def aapt2(*args):
    r = subprocess.run(["aapt2", *args], capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("aapt2 %s failed:\n%s" % (args[0], r.stderr))


def read_rtxt(path):
    """R.txt -> ({(type, name): value}, {styleable: (ids, [attr names in index order])})."""
    ints, arrays, current = {}, {}, None
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == "int[]":
            current = parts[2]
            arrays[current] = ([int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", parts[3])], [])
        elif parts[1] == "styleable":
            arrays[current][1].append(parts[2][len(current) + 1:])
        else:
            ints[(parts[1], parts[2])] = int(parts[3], 16)
    return ints, arrays


def committed_ids():
    ids = {}
    for path in COMMITTED_R:
        typ = None
        for line in open(path):
            m = re.search(r"class (\w+)\s*\{", line)
            if m:
                typ = m.group(1)
            m = re.search(r"static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and typ and typ != "styleable":
                v = m.group(2)
                ids[(typ, m.group(1))] = int(v, 16) if v.startswith("0x") else int(v)
    return ids


def library_r(pkg, rtxt, final_ints, final_arrays):
    own_ints, own_arrays = read_rtxt(rtxt)
    types = {}
    for (typ, name) in own_ints:
        if (typ, name) in final_ints:
            types.setdefault(typ, []).append("public static final int %s = 0x%08x;" % (name, final_ints[(typ, name)]))
    for name, (_, own_attrs) in own_arrays.items():
        ids, names = final_arrays.get(name, ([], []))
        attrs = dict(zip(names, ids))
        if "android_lStar" in own_attrs:
            attrs["android_lStar"] = LSTAR
        order = sorted(attrs, key=lambda a: attrs[a])
        lines = types.setdefault("styleable", [])
        lines.append("public static final int[] %s = { %s };" % (name, ", ".join("0x%08x" % attrs[a] for a in order)))
        lines += ["public static final int %s_%s = %d;" % (name, a, i) for i, a in enumerate(order)]
    out = os.path.join(T, "generated-sources", "r", pkg.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for typ, lines in sorted(types.items()):
            f.write("  public static final class %s {\n    %s\n  }\n" % (typ, "\n    ".join(lines)))
        f.write("}\n")


def main():
    stamp = os.path.join(T, "aar", "unpacked")
    main_aars, test_aars = aars("main"), aars("test")
    if not os.path.exists(stamp):
        for a in main_aars:
            unpack_classes(a, os.path.join(T, "classes"))
        names = {os.path.basename(a) for a in main_aars}
        for a in test_aars:
            if os.path.basename(a) not in names:
                unpack_classes(a, os.path.join(T, "test-classes"))
        open(stamp, "w").close()

    work = os.path.join(T, "aapt2")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    libs = []  # (package, R.txt, compiled zip)
    for a in main_aars:
        base = os.path.join(work, os.path.basename(a)[:-4])
        with zipfile.ZipFile(a) as z:
            if "R.txt" not in z.namelist() or not z.read("R.txt").strip():
                continue
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            if pkg == "androidx.recyclerview" or pkg == APP_PKG:
                pkg = None  # its R is committed
            z.extractall(base, [n for n in z.namelist() if n.startswith("res/") or n == "R.txt"])
        zipped = None
        if os.path.isdir(os.path.join(base, "res")):
            fix_resources(os.path.join(base, "res"))
            zipped = base + ".zip"
            aapt2("compile", "--dir", os.path.join(base, "res"), "-o", zipped)
        libs.append((pkg, os.path.join(base, "R.txt"), zipped))
    app_zip = os.path.join(work, "app.zip")
    aapt2("compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app_zip)
    inputs = [x for _, _, z in libs if z for x in ("-R", z)] + ["-R", app_zip]
    link = ["link", "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay", "--no-version-vectors"]

    # Pass 1 learns the real (dotted) names; pass 2 pins the committed ids on them.
    emitted = os.path.join(work, "emitted-ids.txt")
    aapt2(*link, "-o", os.path.join(work, "pass1.ap_"), "--emit-ids", emitted, *inputs)
    committed = committed_ids()
    stable = os.path.join(work, "stable-ids.txt")
    with open(stable, "w") as f:
        for line in open(emitted):
            m = re.match(r"([^:]+):(\w+)/(\S+) = ", line)
            key = (m.group(2), re.sub(r"[.:-]", "_", m.group(3)))
            if key in committed:
                f.write("%s:%s/%s = 0x%08x\n" % (m.group(1), m.group(2), m.group(3), committed[key]))
    rtxt = os.path.join(T, "R.txt")
    apk = os.path.join(T, "resources.ap_")
    aapt2(*link, "-o", apk, "--stable-ids", stable, "--output-text-symbols", rtxt, *inputs)

    final_ints, final_arrays = read_rtxt(rtxt)
    missing = sorted(k for k in committed if k not in final_ints)
    wrong = sorted(k for k in committed if k in final_ints and final_ints[k] != committed[k])
    if missing:
        print("committed R names no resource defines (unused here): %d" % len(missing))
    if wrong:
        sys.exit("committed R ids that moved: %s" % wrong)
    shutil.rmtree(os.path.join(T, "generated-sources", "r"), ignore_errors=True)
    by_pkg = {}
    for pkg, own, _ in libs:
        if pkg:
            by_pkg.setdefault(pkg, []).append(open(own).read())
    for pkg, texts in by_pkg.items():
        merged = os.path.join(work, pkg + ".R.txt")
        open(merged, "w").write("\n".join(texts))
        library_r(pkg, merged, final_ints, final_arrays)

    assets = os.path.join(T, "assets")
    os.makedirs(assets, exist_ok=True)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=%s\n" % (MANIFEST, assets, apk, APP_PKG))


main()
