#!/usr/bin/env python3
"""Writes the resources that the sources name and src/main/res (or stubs/res) lacks, as plain placeholders:
values (strings, colours, dimens, ids, styles, attrs, arrays), layouts holding just the views that the code
binds (ButterKnife *_ViewBinding, @BindView, findViewById, typed as the fields are), menus, anims, and a small
solid PNG for each drawable or mipmap. Existing files and entries are never touched. Usage: tools/gen-res.py"""
import os, re, struct, zlib, hashlib, glob, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs/java')]
RES = os.path.join(ROOT, 'src/main/res')
REF = re.compile(r'(?<![\w.])R\.(\w+)\.(\w+)|(?<=[^\w.]com\.eldero\.cx\.activity\.)R\.(\w+)\.(\w+)')

files = {}
for s in SRC:
    for f in glob.glob(s + '/**/*.java', recursive=True) + glob.glob(s + '/**/*.kt', recursive=True):
        files[f] = open(f, encoding='utf-8', errors='replace').read()

refs = {}
for f, t in files.items():
    for m in re.finditer(r'(?<![\w])(?<!android\.)R\.(\w+)\.(\w+)', t):
        refs.setdefault(m.group(1), set()).add(m.group(2))

def existing(kind):
    names = set()
    for d in [RES, os.path.join(ROOT, 'stubs/res')]:
        for f in glob.glob(d + '/values*/*.xml') if kind in ('string', 'color', 'dimen', 'style', 'attr', 'array', 'id', 'styleable') else []:
            x = open(f, encoding='utf-8').read()
            tag = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
                   'array': '(?:string-)?array', 'id': 'item', 'styleable': 'declare-styleable'}[kind]
            names |= set(re.findall(r'<%s[^>]*name="([^"]+)"' % tag, x))
        for sub in ['layout', 'drawable', 'mipmap', 'menu', 'anim', 'xml', 'raw']:
            if kind == sub:
                for f in glob.glob(d + '/%s*/*' % sub):
                    names.add(os.path.basename(f).split('.')[0])
    return names

def hue(name):
    h = hashlib.md5(name.encode()).digest()
    return h[0], h[1], h[2]

def color_for(name):
    n = name.lower()
    for k, v in [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#222222'), ('red', '#E53935'),
                 ('gray', '#999999'), ('grey', '#999999'), ('blue', '#1E88E5'), ('green', '#43A047'),
                 ('orange', '#FB8C00'), ('yellow', '#FDD835'), ('text', '#333333'), ('bg', '#F5F5F5'),
                 ('line', '#E0E0E0'), ('main', '#D32F2F'), ('theme', '#D32F2F'), ('primary', '#D32F2F')]:
        if k in n:
            return v
    r, g, b = hue(name)
    return '#%02X%02X%02X' % (64 + r // 2, 64 + g // 2, 64 + b // 2)

def write_values(fname, body):
    path = os.path.join(RES, 'values', fname)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    old = open(path, encoding='utf-8').read() if os.path.exists(path) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    if body:
        old = old.replace('</resources>', ''.join(body) + '</resources>')
        open(path, 'w', encoding='utf-8').write(old)

def fmt_args(name):
    """Number of format arguments passed with getString(R.string.name, ...)."""
    n = 0
    for t in files.values():
        for m in re.finditer(r'getString\(\s*R\.string\.%s\s*,' % name, t):
            depth, i, commas = 1, m.end(), 1
            while i < len(t) and depth:
                c = t[i]
                depth += c == '('
                depth -= c == ')'
                commas += c == ',' and depth == 1
                i += 1
            n = max(n, commas)
    return n

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'")

# values
have = existing('string')
write_values('strings.xml', ['    <string name="%s">%s</string>\n' % (n, esc(n.replace('_', ' ')) + ''.join(' %%%d$s' % (i + 1) for i in range(fmt_args(n))))
                             for n in sorted(refs.get('string', ())) if n not in have])
have = existing('color')
write_values('colors.xml', ['    <color name="%s">%s</color>\n' % (n, color_for(n)) for n in sorted(refs.get('color', ())) if n not in have])
have = existing('dimen')
write_values('dimens.xml', ['    <dimen name="%s">%s</dimen>\n' % (n, '14sp' if 'text' in n or 'sp' in n else (n[1:] + 'dp' if re.fullmatch(r'w\d+', n) else '10dp'))
                            for n in sorted(refs.get('dimen', ())) if n not in have])
have = existing('id')
write_values('ids.xml', ['    <item type="id" name="%s"/>\n' % n for n in sorted(refs.get('id', ())) if n not in have])
have = existing('array')
write_values('arrays.xml', ['    <string-array name="%s"><item>%s 1</item><item>%s 2</item><item>%s 3</item></string-array>\n' % (n, n, n, n)
                            for n in sorted(refs.get('array', ())) if n not in have])
have = existing('attr')
write_values('attrs.xml', ['    <attr name="%s" format="string"/>\n' % n for n in sorted(refs.get('attr', ())) if n not in have and not n.startswith('state_')])

def style(n):
    l = n.lower()
    if 'anim' in l or l.startswith('pop_'):
        return '    <style name="%s"/>\n' % n
    if 'dialog' in l or 'sheet' in l or 'translucent' in l:
        return ('    <style name="%s" parent="Theme.AppCompat.Light.Dialog">\n        <item name="windowNoTitle">true</item>\n'
                '        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>\n' % n)
    return '    <style name="%s" parent="Theme.AppCompat.Light.NoActionBar"/>\n' % n
have = existing('style')
write_values('styles.xml', [style(n) for n in sorted(refs.get('style', ())) if n not in have])

# styleables: <declare-styleable name="X"> with the attrs named R.styleable.X_attr and the getter's format
have = existing('styleable')
st = {}
for n in sorted(refs.get('styleable', ())):
    base = n.split('_')[0]
    st.setdefault(base, [])
    if '_' in n:
        st[base].append(n[len(base) + 1:])
def attr_format(base, a):
    for t in files.values():
        m = re.search(r'\.get(\w+)\(\s*R\.styleable\.%s_%s\b' % (base, a), t)
        if m:
            g = m.group(1)
            return {'Dimension': 'dimension', 'DimensionPixelSize': 'dimension', 'DimensionPixelOffset': 'dimension',
                    'Int': 'integer', 'Integer': 'integer', 'Color': 'color', 'Boolean': 'boolean', 'Float': 'float',
                    'String': 'string', 'Text': 'string', 'ResourceId': 'reference', 'Drawable': 'reference'}.get(g, 'string')
    return 'string'
write_values('attrs.xml', ['    <declare-styleable name="%s">%s</declare-styleable>\n' % (b, ''.join('<attr name="%s" format="%s"/>' % (a, attr_format(b, a)) for a in attrs))
                           for b, attrs in sorted(st.items()) if b not in have])

# drawables and mipmaps: a 16x16 solid PNG each
def png(path, name):
    r, g, b = hue(name)
    raw = b''.join(b'\0' + bytes([r, g, b]) * 16 for _ in range(16))
    chunk = lambda k, d: struct.pack('>I', len(d)) + k + d + struct.pack('>I', zlib.crc32(k + d) & 0xffffffff)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0))
                           + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
for kind in ('drawable', 'mipmap'):
    have = existing(kind)
    for n in sorted(refs.get(kind, ())):
        if n not in have:
            png(os.path.join(RES, kind, n + '.png'), n)

have = existing('anim')
for n in sorted(refs.get('anim', ())):
    if n not in have:
        p = os.path.join(RES, 'anim', n + '.xml')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                           '    android:duration="200" android:fromAlpha="0" android:toAlpha="1"/>\n')

# layouts
def imports(t):
    return {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^import\s+([\w.]+)\.(\w+);', t, re.M)}
def pkg(t):
    m = re.search(r'^package\s+([\w.]+)', t, re.M)
    return m.group(1) if m else ''
by_name = {}
for f in files:
    by_name.setdefault(os.path.basename(f).rsplit('.', 1)[0], []).append(f)

PLAIN = {'View', 'ViewStub', 'SurfaceView', 'TextureView'}
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView', 'CompoundButton': 'CheckBox',
            'AbsSeekBar': 'SeekBar', 'ViewAnimator': 'ViewFlipper'}
def xml_type(simple, t, f):
    if simple in ABSTRACT:
        return ABSTRACT[simple]
    imp = imports(t)
    q = imp.get(simple)
    if q is None:
        same = os.path.join(os.path.dirname(f), simple + '.java')
        if os.path.exists(same) or os.path.exists(same[:-5] + '.kt'):
            q = pkg(t) + '.' + simple
        else:
            return simple
    if q.startswith('android.widget.') or q.startswith('android.webkit.') or (q.startswith('android.view.') and simple in PLAIN):
        return simple
    return q

def views_in(f):
    """(id, xml type) pairs that file f and its _ViewBinding look up."""
    out = []
    t = files[f]
    for m in re.finditer(r'@BindView\(R\.id\.(\w+)\)\s*(?:@\w+\s*)*(?:(?:public|protected|private|static|final)\s+)*([\w.]+)(?:<[^>]*>)?\s+\w+\s*;', t):
        out.append((m.group(1), xml_type(m.group(2).split('.')[-1], t, f)))
    vb = f.rsplit('.', 1)[0] + '_ViewBinding.java'
    if vb in files:
        tb = files[vb]
        for m in re.finditer(r'find(?:Required|Optional)ViewAsType\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class', tb):
            out.append((m.group(1), xml_type(m.group(2).split('.')[-1], tb, vb)))
        for m in re.finditer(r'castView\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class', tb):
            out.append((m.group(1), xml_type(m.group(2).split('.')[-1], tb, vb)))
        for m in re.finditer(r'findRequiredView\(\s*\w+\s*,\s*R\.id\.(\w+)', tb):
            out.append((m.group(1), 'View'))
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        out.append((m.group(2), xml_type(m.group(1).split('.')[-1], t, f)))
    for m in re.finditer(r'\b([A-Z]\w*)(?:<[^>]*>)?\s+\w+\s*=\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        out.append((m.group(2), xml_type(m.group(1), t, f)))
    for m in re.finditer(r'\b(\w+)\s*=\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        d = re.search(r'\b([A-Z]\w*)(?:<[^>]*>)?\s+%s\s*[;=,]' % m.group(1), t)
        if d:
            out.append((m.group(2), xml_type(d.group(1), t, f)))
    for m in re.finditer(r'findViewById<([\w.]+)>\(\s*R\.id\.(\w+)\s*\)', t):
        out.append((m.group(2), xml_type(m.group(1).split('.')[-1], t, f)))
    for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        out.append((m.group(1), 'View'))
    return out

def holders_near(t, pos):
    """Holder classes made within a few lines of position pos (an inflate call), else all made in the file."""
    near = t[max(0, pos - 600): pos + 600]
    hs = re.findall(r'new\s+(\w+(?:Holder|ViewHolder))\s*\(', near)
    return hs or re.findall(r'new\s+(\w+(?:Holder|ViewHolder))\s*\(', t)

have = existing('layout')
for n in sorted(refs.get('layout', ())):
    if n in have:
        continue
    views = []
    for f, t in files.items():
        if f.endswith('_ViewBinding.java'):
            continue
        for m in re.finditer(r'R\.layout\.%s\b' % n, t):
            views += views_in(f)
            for h in holders_near(t, m.start()):
                for hf in by_name.get(h, []):
                    views += views_in(hf)
    seen, kids = {}, []
    for vid, typ in views:
        if vid not in seen or seen[vid] == 'View':
            seen[vid] = typ
    for vid, typ in seen.items():
        extra = ' android:text="%s"' % vid.replace('_', ' ') if typ in ('Button',) else ''
        kids.append('    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"%s/>\n' % (typ, vid, extra))
    p = os.path.join(RES, 'layout', n + '.xml')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                                         '    android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">\n'
                                         + ''.join(kids) + '</LinearLayout>\n')

# menus: the items that the code tests for
have = existing('menu')
for n in sorted(refs.get('menu', ())):
    if n not in have:
        ids = []
        for t in files.values():
            if 'R.menu.' + n in t:
                ids += re.findall(r'case\s+R\.id\.(\w+)', t)
        p = os.path.join(RES, 'menu', n + '.xml')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android">\n'
                           + ''.join('    <item android:id="@+id/%s" android:title="%s"/>\n' % (i, i.replace('_', ' ')) for i in dict.fromkeys(ids)) + '</menu>\n')
print('ok')
