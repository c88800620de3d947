#!/usr/bin/env python3
"""usage: build/land.py TREE LOG MAIN_INCLUDE [EXTRA_BAD_FILE] > new_include
Reads TREE/build/include.txt (the scc branch's list) and the compile LOG; prints the include list
with every explicit path removed whose file has an error or reaches (closure.py's deps) a file
that has one (with NOCLOSURE=1, only the files with errors: repeated compiles take out the rest). Patterns stay unless a file they match is bad (then the pattern is dropped too)."""
import sys, os, re, glob
tree, log = sys.argv[1], sys.argv[2]
extra = set(l.strip() for l in open(sys.argv[4])) if len(sys.argv) > 4 else set()
mainlines = set(l.strip() for l in open(sys.argv[3]))
__file__ = os.path.join(tree, 'build', 'closure.py')
src = open(__file__).read().split("args = sys.argv[1:]")[0]
saved = sys.argv; sys.argv = ['x']; exec(src); sys.argv = saved
root = os.path.join(tree, 'src', 'main', 'java')
def expand(listfile):
    out = {}
    for line in open(listfile):
        l = line.strip()
        if l and not l.startswith('#'):
            out[l] = {os.path.relpath(p, root) for p in glob.glob(os.path.join(root, l), recursive=True)}
    return out
INC = os.environ.get('INC', os.path.join(tree, 'build', 'include.txt'))
inc = expand(INC)
exc = set().union(*expand(os.path.join(tree, 'build', 'exclude.txt')).values())
files = set().union(*inc.values()) - exc
protected = set().union(*[v for k, v in inc.items() if k in mainlines])
bad = set(extra)
pat = re.compile(r'(?:file://)?/\S*?/target/build-src/(\S+?\.(?:kt|java))')
for line in open(log, errors='replace'):
    if 'ERROR' in line:
        for m in pat.finditer(line):
            bad.add(m.group(1))
rev = {}
for f in files:
    if f in info:
        for d in deps(f):
            if d in files:
                rev.setdefault(d, set()).add(f)
if os.environ.get('NOCLOSURE'):  # take out only the files that fail; the compile shows what follows
    rev = {}
todo = [b for b in bad if b in files]; seen = set(todo)
while todo:
    x = todo.pop()
    for r in rev.get(x, ()):
        if r not in seen and r not in protected:
            seen.add(r); todo.append(r)
sys.stderr.write('files %d, with errors %d, bad after closure %d\n' % (len(files), len(bad & files), len(seen)))
open('/tmp/land.bad', 'w').write('\n'.join(sorted(seen)) + '\n')
for line in open(INC):
    l = line.strip()
    if l and not l.startswith('#') and l not in mainlines and inc.get(l, set()) & seen:
        continue
    sys.stdout.write(line)
