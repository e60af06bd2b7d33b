#!/usr/bin/python3
# Writes src/main/assets/level.bin, the level file RunnerManager.loadLevel / loadQuickPlayLevel read
# (BountyHunterEngine.LEVEL_FILE), from the plain description in LEVELS below.
# Run from the repo root: python3 tools/make_levels.py
#
# Byte layout (runner/util/Util.java): u8, u16 and i32 little-endian; sm32 = little-endian with bit 31
# as the sign; str = u8 length + Latin-1 bytes.
#   file  = u8 jointFlag(0), u16 dictCount, dict..., u16 blockCount, i32 blockLength..., blocks...
#   dict  = u8 type, u16 shapeId, u8 speed, u8 zOrder, str userData, u8 collidable, type fields
#           (type 2 image: none, userData is the image key; type 5 rectangle: u16 w, u16 h;
#            any other type is a custom class id: none)
#   block = u8 refLineCount(0), u8 layerCount(4), u16 layerLength x4, layers
#   layer = u8 index, u16 count, records sorted by x:
#           sm32 x, sm32 y, sm32 actualX, sm32 designCamX, u16 shapeId, u16 placementId, str userData
# Coordinates are in the 320x240 master units of Constants.LEVEL_LENGTH (the runner scales them).
# Block i is story level i (boss*5+mission; every fifth one a boss level); survival mode plays the same
# blocks as segments, each ending with the finish shape (id 60).
import os
import struct

OUT = "src/main/assets/level.bin"

LEVEL_LENGTH = [1558, 2515, 3485, 5521, 2070, 3542, 3870, 5159, 4440, 2757, 5000, 4830, 4612, 4170, 5264,
                6915, 5430, 6915, 5000, 6795, 7225, 5635, 6914, 5430, 6246, 6553, 6047, 6921, 8018, 5109]

# One line per level, episodes left to right, spread evenly over the level:
#   f<waves>[+extras]  a fight: waves split by '/', each wave its enemy types (1 in the open, 2-5 behind
#                      a hider); extras: h hostage, b balloon, p pig, o oil tank
#   j hurdle, l low platform (both need a jump), x fire, a plane, r horse rider,
#   t<n> train of n cars, c<n> chariot with n enemies, m<n> n horse riders (set piece)
#   B1 BossOne, B2 BossTwo, B3 BossOnTrain (on the train), B4 the horse-riding boss
LEVELS = [
    "f1/11 f2",                       # 0  boss 1
    "f11+h f12/1+b",
    "f12 j f21/11+p",
    "f12 x f13/2 l f11",
    "f12 B1",
    "f12/2+o a f13 j f21",            # 5  boss 2
    "f11/12 a f22+h x f13",
    "f12 c2 l f31/1",
    "f13/1+b j f22 x f14",
    "f12 B2",
    "f12 t3 f21/13",                  # 10 boss 3
    "f13/2 j f41+h l f12/2",
    "f12 m2 x f22/1",
    "f21/1 t3 f13",
    "f12 B3",
    "f13/2+p j f14/1 c2 f22",         # 15 boss 4
    "f12 r f31/2 l f15",
    "f22/1+b x f13 j f51/2+o",
    "f14/2 c3 f12/1 l f23",
    "f12/1 m2 B4",
    "f13/2 j f22+h a f15/1",          # 20 boss 5
    "f12/2 x f31/1 l f24",
    "f14/1+b c2 f22/3 j f13",
    "f13/2 m3 f21/2+p",
    "f22/1 B1",
    "f13/1 t3 f14/2 x f25",           # 25 boss 6
    "f22/1+h j f13/4 l f15/2",
    "f14/1+b c3 f23/1 x f12",
    "f13/2 a f24/1 m3 f15/1+o j f22",
    "f13/2 B2",
]

# Shape ids and custom class ids: Constants and Customize.getDynamicCustomClassObject.
# Hider kinds: class id, Shape id (a HidingLocationPoints row), image (w, h in hres pixels).
HIDERS = [
    (40, 64, "l_3_rock_1.png"),       # EnemyHiderObject10
    (32, 87, "l_2_fance_2.png"),      # EnemyHiderObject2
    (38, 71, "l_3_fance_1.png"),      # EnemyHiderObject8
    (47, 73, "l_1_md_1.png"),         # EnemyHiderObject12
    (34, 65, "l_2_ho_2.png"),         # EnemyHiderObject4
    (31, 67, "l_2_bho_2.png"),        # EnemyHiderObject1
    (37, 66, "l_2_woodentank.png"),   # EnemyHiderObject7
    (33, 70, "l_2_ho_1.png"),         # EnemyHiderObject3
    (35, 68, "l_2_house_1.png"),      # EnemyHiderObject5 (house)
    (39, 69, "l_3_house_2.png"),      # EnemyHiderObject9 (house)
    (36, 72, "l_2_house_3.png"),      # EnemyHiderObject6 (house)
]
BOSS_BASE = (57, 98, "box1.png")      # EnemyHiderObject13
TRAIN_HIDER = (58, 102, None)         # EnemyHiderObject14, drawn from train.GT frame 1
IMAGE_SIZE = {"l_3_rock_1.png": (160, 100), "l_2_fance_2.png": (180, 80), "l_3_fance_1.png": (180, 80),
              "l_1_md_1.png": (160, 100), "l_2_ho_2.png": (200, 160), "l_2_bho_2.png": (200, 140),
              "l_2_woodentank.png": (140, 180), "l_2_ho_1.png": (200, 160), "l_2_house_1.png": (300, 260),
              "l_3_house_2.png": (300, 260), "l_2_house_3.png": (280, 240), "box1.png": (200, 90),
              "board.png": (100, 140), "l_ground.png": (400, 20), "l_1_jo_1.png": (80, 60),
              "l_1_wp_1.png": (240, 40), "oiltank.png": (80, 110), None: (200, 100)}

GROUND_Y = 230                        # Constants.HERO_Y_POS: the hero's feet
FEET_Y = 215                          # enemies and ground objects (layer 3 is y >= LAYER_2_Y_POS = 200)


def mx(px):                           # hres pixels -> master x (the runner scales x by 2.5)
    return px * 2 // 5


def my(px):                           # hres pixels -> master y (scaled by 2)
    return px // 2


u8 = lambda v: bytes([v & 255])
u16 = lambda v: struct.pack("<H", v)
i32 = lambda v: struct.pack("<i", v)
sm32 = lambda v: struct.pack("<I", abs(v) | (0x80000000 if v < 0 else 0))
st = lambda s: u8(len(s)) + s.encode("latin-1")

DICT = []                             # (type, id, zOrder, userData, collidable, extra)


def define(typ, sid, z=1, ud="", coll=1, extra=b""):
    DICT.append((typ, sid, z, ud, coll, extra))


define(2, 2, 0, "l_ground.png", 0)                      # ground strip, scenery only
define(2, 60, 1, "board.png")                           # FINISH_SHAPE_ID
define(3, 9, 0)                                         # stopper (RunnerStoperElements)
define(21, 18, 0)                                       # WaveType1 wave generator
for t in range(1, 6):                                   # spawn points 77-81 for enemy types 1-5
    define(40 + t, 76 + t, 1, str(t))
for cls, sid, img in HIDERS + [BOSS_BASE, TRAIN_HIDER]:
    define(cls, sid, 2)
define(2, 34, 1, "l_1_jo_1.png")                        # hurdle
define(2, 37, 1, "l_1_wp_1.png")                        # platform
define(30, 61, 1)                                       # Fire
define(62, 106, 1)                                      # Hostage
define(48, 89, 3)                                       # Balloon
define(54, 95, 1)                                       # Pig
define(55, 96, 1)                                       # OilTank
define(49, 90, 3)                                       # Plane
define(64, 120, 1)                                      # HorseRider
define(56, 97, 1)                                       # BossOne
define(60, 104, 1)                                      # BossTwo
define(59, 103, 1)                                      # BossOnTrain
define(3, 105, 1)                                       # horse-riding boss (the engine builds it)
define(3, 91, 0)                                        # train
define(3, 93, 0)                                        # chariot
define(3, 92, 0)                                        # horse-rider set piece


class Level:
    def __init__(self):
        self.recs = []                                  # (x, y, shapeId, userData), layer 3
        self.pid = 0

    def put(self, x, y, sid, ud=""):
        self.pid += 1
        self.recs.append((x, y, sid, ud, self.pid))
        return self.pid

    def hider(self, kind, x):
        cls, sid, img = kind
        w, h = IMAGE_SIZE[img]
        return self.put(x, GROUND_Y - my(h), sid)

    def fight(self, s, waves, extras, kinds):
        self.put(s, 200, 9)
        for p, w in enumerate(waves):
            self.put(s - 60 + 4 * p, 200, 18, ",".join([str(p)] + list(w)))
        open_n = max(w.count("1") for w in waves)
        for k in range(open_n):
            self.put(s + 40 + 40 * k, FEET_Y, 77)
        hidden = max(max(sum(w.count(t) for t in "2345") for w in waves), 0)
        x = s - 30
        for k in range(hidden):
            kind = kinds[k % len(kinds)]
            hp = self.hider(kind, x)
            for t in sorted(set("".join(waves)) - {"1"}):
                self.put(x + 10, FEET_Y, 76 + int(t), "%d,1" % hp)
            x += mx(IMAGE_SIZE[kind[2]][0]) + 10
        for e, dx in zip(extras, (70, 100, 130)):
            if e == "h":
                self.put(s + dx, FEET_Y, 106)
            elif e == "b":
                self.put(s + dx, 60, 89)
            elif e == "p":
                self.put(s + dx, FEET_Y, 95)
            elif e == "o":
                self.put(s + dx, GROUND_Y - my(110), 96)

    def boss(self, s, which):
        base = TRAIN_HIDER if which == "3" else BOSS_BASE
        for dx in (-200, -90):
            self.hider(base, s + dx)
        if which == "3":
            self.put(s, FEET_Y, 103)
            self.put(s, FEET_Y, 91, "3")
        else:
            self.put(s, FEET_Y, {"1": 97, "2": 104, "4": 105}[which])

    def bytes(self, length):
        for x in range(0, length, mx(400)):             # the ground, one strip every 400 px
            self.put(x, GROUND_Y, 2)
        self.put(length, GROUND_Y - my(140), 60)
        recs = sorted(self.recs, key=lambda r: r[0])
        body = b"".join(sm32(x) + sm32(y) + sm32(x) + sm32(0) + u16(sid) + u16(pid) + st(ud)
                        for x, y, sid, ud, pid in recs)
        layers = [u8(i) + u16(0) for i in range(3)] + [u8(3) + u16(len(recs)) + body]
        return u8(0) + u8(4) + b"".join(u16(len(l)) for l in layers) + b"".join(layers)


def build(n, text, length):
    lv = Level()
    eps = text.split()
    for k, ep in enumerate(eps):
        s = 400 + (length - 700) * k // max(1, len(eps) - 1) if len(eps) > 1 else length // 2
        kinds = [HIDERS[(n + k + i) % len(HIDERS)] for i in range(3)]
        c, arg = ep[0], ep[1:]
        if c == "f":
            waves, _, extras = arg.partition("+")
            lv.fight(s, waves.split("/"), extras, kinds)
        elif c == "B":
            lv.boss(length - 300, arg)
        elif c == "j":
            lv.put(s, GROUND_Y - my(60), 34)
        elif c == "l":
            lv.put(s, 185, 37)
        elif c == "x":
            lv.put(s, 200, 61)
        elif c == "a":
            lv.put(s, 40, 90)
        elif c == "r":
            lv.put(s, FEET_Y, 120)
        else:
            lv.put(s, 220, {"t": 91, "c": 93, "m": 92}[c], arg)
    return lv.bytes(length)


blocks = [build(n, text, LEVEL_LENGTH[n]) for n, text in enumerate(LEVELS)]
head = u8(0) + u16(len(DICT)) + b"".join(
    u8(t) + u16(sid) + u8(0) + u8(z) + st(ud) + u8(coll) + extra for t, sid, z, ud, coll, extra in DICT)
data = head + u16(len(blocks)) + b"".join(i32(len(b)) for b in blocks) + b"".join(blocks)
os.makedirs(os.path.dirname(OUT), exist_ok=True)
with open(OUT, "wb") as f:
    f.write(data)
print(len(blocks), "levels,", len(data), "bytes in", OUT)
