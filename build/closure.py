#!/usr/bin/env python3
"""Lists the source files that the given files reach through imports and same-package names.

usage: build/closure.py [-x LIST] FILE_OR_PATTERN...   (paths relative to src/main/java)
  -x LIST   stop at the files of this list (e.g. build/include.txt: what is in already)
Prints one path a line: the given files and every file of src/main/java they need, as far as a
scan of the text can tell (imports, and simple names declared in the same package).
"""
import os, re, sys, glob

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')
DECL = re.compile(r'^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|'
                  r'annotation|inner|static|value|fun|expect|actual)\s+)*(?:class|interface|object|enum class|'
                  r'typealias|@interface)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
WORD = re.compile(r'\b[A-Z][A-Za-z0-9_]*\b')

by_pkg, by_fqcn, info = {}, {}, {}
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if not f.endswith(('.java', '.kt')):
            continue
        p = os.path.join(d, f)
        rel = os.path.relpath(p, ROOT)
        text = open(p, encoding='utf-8', errors='replace').read()
        m = PKG.search(text)
        pkg = m.group(1) if m else ''
        names = set(DECL.findall(text)) | {os.path.splitext(f)[0].split('.')[0]}
        if f.endswith('.kt'):
            names.add(os.path.splitext(f)[0].split('.')[0] + 'Kt')
        info[rel] = (pkg, names, text)
        for n in names:
            by_pkg.setdefault(pkg, {}).setdefault(n, set()).add(rel)
            by_fqcn.setdefault(pkg + '.' + n, set()).add(rel)

def deps(rel):
    pkg, names, text = info[rel]
    out = set()
    for name, star in IMP.findall(text):
        if star:
            for s in by_pkg.get(name, {}).values():
                out |= s
            out |= by_fqcn.get(name, set())
        else:
            parts = name.split('.')
            for i in range(len(parts), 1, -1):
                hit = by_fqcn.get('.'.join(parts[:i]))
                if hit:
                    out |= hit
                    break
            else:
                # a top-level Kotlin function or property: any file of that package may hold it
                pk = '.'.join(parts[:-1])
                for n, s in by_pkg.get(pk, {}).items():
                    if n.endswith('Kt'):
                        out |= s
    same = by_pkg.get(pkg, {})
    for w in set(WORD.findall(text)):
        out |= same.get(w, set())
    return out - {rel}

args = sys.argv[1:]
stop = set()
if args[:1] == ['-x']:
    for line in open(args[1]):
        line = line.strip()
        if line and not line.startswith('#'):
            stop |= {os.path.relpath(p, ROOT) for p in glob.glob(os.path.join(ROOT, line), recursive=True)}
    args = args[2:]
todo = []
for a in args:
    todo += [os.path.relpath(p, ROOT) for p in glob.glob(os.path.join(ROOT, a), recursive=True)]
seen = set(todo)
while todo:
    r = todo.pop()
    for d in deps(r):
        if d not in seen and d not in stop:
            seen.add(d)
            todo.append(d)
for r in sorted(seen - stop):
    print(r)
