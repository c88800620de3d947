#!/usr/bin/env python3
"""usage: build/waiting.py TREE LOG SCC_INCLUDE MAIN_INCLUDE > build/waiting.txt"""
import sys, os, re, glob
tree, log, sccinc, maininc = sys.argv[1:5]
__file__ = os.path.join(tree, 'build', 'closure.py')
src = open(__file__).read().split("args = sys.argv[1:]")[0]
saved = sys.argv; sys.argv = ['x']; exec(src); sys.argv = saved
root = os.path.join(tree, 'src', 'main', 'java')
def expand(listfile):
    out = set()
    for line in open(listfile):
        l = line.strip()
        if l and not l.startswith('#'):
            out |= {os.path.relpath(p, root) for p in glob.glob(os.path.join(root, l), recursive=True)}
    return out
exc = expand(os.path.join(tree, 'build', 'exclude.txt'))
scc = expand(sccinc) - exc
main = expand(maininc) - exc
out = sorted(f for f in scc - main if f in info)
first = {}
pat = re.compile(r'(?:file://)?/\S*?/target/build-src/(\S+?\.(?:kt|java))[:\[]?[\d:,\]]*\s*(?:error:)?\s*(.*)')
for line in open(log, errors='replace'):
    if 'ERROR' in line:
        m = pat.search(line)
        if m and m.group(1) not in first:
            first[m.group(1)] = m.group(2).strip()[:110]
waiting = set(out)
print('# Files not in the build yet, each with why: its first compile error, or a file it needs that waits.')
print('# Written by build/waiting.py from the compiles of the last landing (every file tried; files with errors and what reaches them taken out).')
for f in out:
    if f in first:
        print('%s: %s' % (f, first[f]))
    else:
        need = sorted(d for d in deps(f) if d in waiting and d in first) or sorted(d for d in deps(f) if d in waiting)
        print('%s: needs %s' % (f, need[0] if need else 'the Java stage (javac runs once Kotlin is clean)'))
