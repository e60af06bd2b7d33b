#!/usr/bin/env python3
"""Writes src/main/assets/langfile and src/main/assets/bountyHunterEx from tools/texts.tsv, in the
binary format LoadTextLocalized reads (all little-endian): u8 language count L, u16 text count N,
L name byte lengths, the names (UTF-16LE), L u64 offsets of each language's first text in the
text region, L tables of N u16 text byte lengths, then the texts (UTF-16LE, no terminators)."""
import os
import struct

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, '..', 'src', 'main', 'assets')
ASCII = ''.join(chr(c) for c in range(32, 127))


def write(path, names, languages):
    count = len(languages[0])
    data = struct.pack('<BH', len(names), count)
    encoded_names = [name.encode('utf-16-le') for name in names]
    data += bytes(len(name) for name in encoded_names) + b''.join(encoded_names)
    encoded = [[text.encode('utf-16-le') for text in texts] for texts in languages]
    start = 0
    for texts in encoded:
        data += struct.pack('<Q', start)
        start += sum(len(text) for text in texts)
    for texts in encoded:
        data += b''.join(struct.pack('<H', len(text)) for text in texts)
    data += b''.join(b''.join(texts) for texts in encoded)
    with open(os.path.join(ASSETS, path), 'wb') as out:
        out.write(data)


def strip(texts):
    """The character strip of a font: printable ASCII and every other character the texts use."""
    return ASCII + ''.join(sorted(set(''.join(texts)) - set(ASCII)))


rows = [line.rstrip('\n').split('\t') for line in open(os.path.join(HERE, 'texts.tsv'), encoding='utf-8')
        if not line.startswith('#')]
assert [int(row[0]) for row in rows] == list(range(64))
english, spanish, russian, thai = ([row[i] for row in rows] for i in range(1, 5))
labels = ['English', 'Español', 'ไทย', 'Русский', 'Latinoamérica', 'Select language']
# langfile, language 0 only, ids as in LanguageIds
write('langfile', ['English'], [[strip(english), strip(spanish), strip(thai), strip(russian), strip(labels)]
                                + labels + [strip(english), strip(spanish), strip(russian), strip(thai)]])
# bountyHunterEx: English 0, Spanish 1, Russian 2, Thai 3 (LocalizedText's order)
write('bountyHunterEx', ['English', 'Spanish', 'Russian', 'Thai'], [english, spanish, russian, thai])
