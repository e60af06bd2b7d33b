#!/usr/bin/python3
# Placeholder art for the hres (800x480) set: one solid shape per image, a word where the image carries one.
# Run from the repo root with Debian's python3-pil: /usr/bin/python3 tools/make_art.py
# Files named .jpg are PNG-encoded too (BitmapFactory decodes by content).
import os
from PIL import Image, ImageDraw, ImageFont

OUT = "src/main/assets/hres"
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"

GOLD, GREY, DGREY = (255, 200, 0), (120, 120, 120), (90, 90, 90)
# name, w, h, colour, shape, word
ART = [
    # backgrounds (mode 3; strips drawn at BGLAYER_n_Y)
    ("0.jpg", 800, 480, (135, 190, 235), "rect", ""),
    ("1.png", 800, 184, (110, 140, 170), "hills", ""),
    ("2.png", 800, 120, (110, 150, 90), "hills", ""),
    ("5.png", 800, 40, (170, 140, 95), "rect", ""),
    ("6.png", 800, 50, (150, 120, 80), "rect", ""),
    ("7.png", 800, 56, (185, 155, 105), "rect", ""),
    ("8.png", 800, 78, (125, 95, 60), "rect", ""),
    ("menu.jpg", 800, 480, (90, 40, 30), "rect", ""),
    ("splash.jpg", 800, 480, (40, 60, 90), "rect", ""),
    ("appon_logo.png", 400, 160, (235, 235, 235), "round", "LOGO"),
    ("blood1.png", 60, 240, (180, 0, 0), "rect", ""),
    ("blood2.png", 60, 240, (140, 0, 0), "rect", ""),
    ("win_popup.png", 480, 320, (230, 200, 140), "round", ""),
    ("win_popup_cap.png", 320, 60, (200, 120, 40), "round", ""),
    ("board.png", 100, 140, (150, 100, 50), "rect", "END"),
    # menu buttons and their pressed / selected / disabled states
    ("button_big.png", 280, 90, (200, 140, 40), "round", ""),
    ("button_big_p.png", 280, 90, (245, 195, 90), "round", ""),
    ("b_play.png", 180, 60, (255, 255, 255), "word", "PLAY"),
    ("b_endless.png", 220, 60, (255, 255, 255), "word", "ENDLESS"),
    ("b_buy.png", 90, 34, (255, 255, 255), "word", "BUY"),
    ("button_s.png", 90, 90, (60, 90, 140), "round", ""),
    ("button_s_press.png", 90, 90, (110, 150, 210), "round", ""),
    ("big_button_s.png", 120, 120, (60, 120, 60), "round", ""),
    ("big_button_s_press.png", 120, 120, (115, 185, 115), "round", ""),
    ("buy_button_s.png", 150, 56, (40, 150, 40), "round", ""),
    ("buy_button_s_press.png", 150, 56, (100, 215, 100), "round", ""),
    ("buy_button_s_g.png", 150, 56, GREY, "round", ""),
    ("arrow_l.png", 70, 100, (230, 190, 50), "tri_l", ""),
    ("arrow_l_selected.png", 70, 100, (255, 240, 150), "tri_l", ""),
    ("arrow_r.png", 70, 100, (230, 190, 50), "tri_r", ""),
    ("arrow_r_selected.png", 70, 100, (255, 240, 150), "tri_r", ""),
    ("wanted_poster.png", 170, 240, (205, 175, 115), "rect", ""),
    ("wanted_poster_s.png", 170, 240, (250, 225, 160), "rect", ""),
    ("strip.png", 420, 64, (120, 80, 50), "round", ""),
    ("strip_s.png", 420, 64, (185, 135, 85), "round", ""),
    # menu icons
    ("i_play.png", 64, 64, (40, 160, 40), "ellipse", "PLAY"),
    ("i_exit.png", 64, 64, (180, 40, 40), "ellipse", "EXIT"),
    ("i_sound.png", 64, 64, (40, 120, 200), "ellipse", "SOUND"),
    ("i_sound_off.png", 64, 64, GREY, "ellipse", "SOUND\nOFF"),
    ("i_music.png", 64, 64, (150, 60, 190), "ellipse", "MUSIC"),
    ("i_music_off.png", 64, 64, GREY, "ellipse", "MUSIC\nOFF"),
    ("i_shop.png", 64, 64, (220, 150, 20), "ellipse", "SHOP"),
    ("i_lb.png", 64, 64, (20, 150, 150), "ellipse", "LB"),
    ("i_back.png", 64, 64, (170, 90, 40), "ellipse", "BACK"),
    ("i_next.png", 64, 64, (40, 140, 90), "ellipse", "NEXT"),
    ("i_home.png", 64, 64, (60, 80, 170), "ellipse", "HOME"),
    ("i_replay.png", 64, 64, (110, 150, 30), "ellipse", "REPLAY"),
    ("i_yes.png", 64, 64, (30, 170, 60), "ellipse", "YES"),
    ("i_no.png", 64, 64, (200, 50, 50), "ellipse", "NO"),
    ("i_video.png", 64, 64, (230, 110, 0), "ellipse", "VIDEO"),
    ("giftbox1.png", 80, 80, (200, 50, 150), "rect", "GIFT"),
    ("giftbox2.png", 80, 80, (250, 130, 210), "rect", "OPEN"),
    ("lock_small.png", 32, 40, DGREY, "rect", ""),
    ("lock_big.png", 80, 100, DGREY, "rect", ""),
    ("killed.png", 200, 80, (200, 20, 20), "rect", "KILLED"),
    ("killed_s.png", 100, 40, (200, 20, 20), "rect", "KILLED"),
    ("new.png", 70, 40, (255, 210, 0), "round", "NEW"),
    ("star.png", 48, 48, (255, 215, 0), "star", ""),
    ("star_d.png", 48, 48, DGREY, "star", ""),
    ("star_sh.png", 48, 48, (80, 210, 80), "star", ""),
    ("star_rh.png", 48, 48, (220, 60, 60), "star", ""),
    ("heart_1.png", 40, 36, (220, 30, 60), "ellipse", ""),
    ("heart_2.png", 40, 36, (90, 60, 60), "ellipse", ""),
    # shop, offers, daily reward
    ("video_free.png", 140, 70, (230, 120, 0), "round", "FREE\nVIDEO"),
    ("facebook_like.png", 140, 70, (60, 90, 160), "round", "LIKE"),
    ("f_share.png", 140, 70, (60, 90, 160), "round", "SHARE"),
    ("tapjoy.png", 140, 70, (0, 150, 150), "round", "TAPJOY"),
    ("no_ads.png", 140, 70, (170, 30, 30), "round", "NO ADS"),
    ("shop_bg_poster.png", 220, 280, (190, 160, 110), "rect", ""),
    ("s_coin.png", 60, 60, (240, 190, 40), "ellipse", ""),
    ("m_coin.png", 80, 80, (230, 170, 20), "ellipse", ""),
    ("l_coin.png", 100, 100, (215, 150, 0), "ellipse", ""),
    ("dailycard.png", 120, 150, (240, 210, 120), "round", ""),
    ("plusSign.png", 40, 40, (40, 180, 40), "round", "+"),
    ("menuHud.png", 200, 50, (60, 40, 30), "round", ""),
    # HUD and in-game
    ("jump.png", 96, 96, (40, 120, 220), "ellipse", "JUMP"),
    ("pause_button.png", 64, 64, (200, 200, 200), "round", "II"),
    ("hud1.png", 260, 50, (50, 50, 50), "round", ""),
    ("hud2.png", 180, 50, (70, 50, 30), "round", ""),
    ("coin_c.png", 32, 32, GOLD, "ellipse", ""),
    ("deactive_coin_c.png", 32, 32, GREY, "ellipse", ""),
    ("indicator.png", 50, 60, (255, 255, 255), "tri_u", ""),
    ("oiltank.png", 80, 110, (150, 60, 30), "rect", "OIL"),
    ("box1.png", 200, 90, (110, 80, 50), "rect", ""),
    ("box2.png", 120, 90, (130, 100, 60), "rect", ""),
    ("enemy_icon.jpg", 48, 48, (180, 30, 30), "ellipse", ""),
    ("enemy_hud.jpg", 160, 48, (90, 20, 20), "round", ""),
    ("p_stun.png", 72, 72, (80, 160, 255), "round", "STUN"),
    ("p_airattack.png", 72, 72, (230, 90, 30), "round", "AIR"),
    ("p_health.png", 72, 72, (40, 190, 80), "round", "HEALTH"),
    ("dep_stun.png", 72, 72, GREY, "round", "STUN"),
    ("dep_airattack.png", 72, 72, GREY, "round", "AIR"),
    ("dep_health.png", 72, 72, GREY, "round", "HEALTH"),
    ("p_feedback.png", 72, 72, (255, 255, 0), "frame", ""),
    ("powerupCostIcon.png", 72, 28, GOLD, "round", ""),
    ("powerupCostIcon_de.png", 72, 28, GREY, "round", ""),
    # level scenery: hiders, hurdles, platforms
    ("l_2_bush_2.png", 120, 90, (50, 130, 40), "ellipse", ""),
    ("l_3_bush_1.png", 120, 80, (70, 150, 50), "ellipse", ""),
    ("l_3_cactus1.png", 70, 140, (60, 160, 90), "round", ""),
    ("l_2_fance_2.png", 180, 80, (160, 110, 60), "rect", ""),
    ("l_3_fance_1.png", 180, 80, (180, 130, 70), "rect", ""),
    ("l_2_ho_1.png", 200, 160, (170, 90, 60), "rect", ""),
    ("l_2_ho_2.png", 200, 160, (150, 80, 70), "rect", ""),
    ("l_1_ho_1.png", 200, 160, (190, 120, 80), "rect", ""),
    ("l_1_ho_2.png", 200, 160, (175, 105, 90), "rect", ""),
    ("l_1_ho_3.png", 200, 160, (160, 120, 100), "rect", ""),
    ("l_2_bho_2.png", 200, 140, (130, 90, 110), "rect", ""),
    ("l_2_house_1.png", 300, 260, (190, 150, 110), "rect", ""),
    ("l_2_house_2.png", 280, 240, (170, 140, 120), "rect", ""),
    ("l_2_house_3.png", 280, 240, (200, 165, 130), "rect", ""),
    ("l_3_house_2.png", 300, 260, (165, 125, 95), "rect", ""),
    ("l_2_woodentank.png", 140, 180, (120, 80, 40), "rect", ""),
    ("l_3_rock_1.png", 160, 100, (130, 130, 120), "ellipse", ""),
    ("l_1_md_1.png", 160, 100, (150, 110, 70), "ellipse", ""),
    ("l_1_jo_1.png", 80, 60, (100, 70, 40), "rect", ""),
    ("l_1_jo_2.png", 80, 60, (115, 85, 50), "rect", ""),
    ("l_1_wp_1.png", 240, 40, (140, 100, 60), "rect", ""),
    ("l_1_wp_2.png", 240, 40, (155, 115, 70), "rect", ""),
    ("l_1_wp_3.png", 240, 40, (125, 90, 55), "rect", ""),
    ("l_ground.png", 400, 20, (95, 70, 45), "rect", ""),
    # language flags (also read as "/en.png" etc. by LocalizedText)
    ("en.png", 120, 80, (30, 60, 150), "rect", "EN"),
    ("spain.png", 120, 80, (200, 30, 30), "rect", "ES"),
    ("thai.png", 120, 80, (120, 40, 160), "rect", "TH"),
    ("ru.png", 120, 80, (240, 240, 240), "rect", "RU"),
]


def shape(d, kind, w, h, c):
    b = (0, 0, w - 1, h - 1)
    if kind == "rect": d.rectangle(b, fill=c)
    elif kind == "round": d.rounded_rectangle(b, radius=min(w, h) // 4, fill=c)
    elif kind == "ellipse": d.ellipse(b, fill=c)
    elif kind == "frame": d.rectangle(b, outline=c, width=max(3, min(w, h) // 12))
    elif kind == "tri_l": d.polygon([(w - 1, 0), (w - 1, h - 1), (0, h // 2)], fill=c)
    elif kind == "tri_r": d.polygon([(0, 0), (0, h - 1), (w - 1, h // 2)], fill=c)
    elif kind == "tri_u": d.polygon([(0, h - 1), (w - 1, h - 1), (w // 2, 0)], fill=c)
    elif kind == "hills": d.polygon([(0, h - 1)] + [(x, h // 3 if x // 100 % 2 else h // 8) for x in range(0, w + 1, 50)] + [(w - 1, h - 1)], fill=c)
    elif kind == "star":
        import math
        d.polygon([(w / 2 + (w / 2 if i % 2 == 0 else w / 5) * math.sin(i * math.pi / 5),
                    h / 2 - (h / 2 if i % 2 == 0 else h / 5) * math.cos(i * math.pi / 5)) for i in range(10)], fill=c)


def word(d, text, w, h, c):
    ink = c if c == (255, 255, 255) else ((0, 0, 0) if sum(c) > 450 else (255, 255, 255))
    size = h
    while size > 6:
        f = ImageFont.truetype(FONT, size)
        l, t, r, b = d.multiline_textbbox((0, 0), text, font=f, align="center")
        if r - l <= w * 0.86 and b - t <= h * 0.7: break
        size -= 1
    d.multiline_text(((w - (r - l)) / 2 - l, (h - (b - t)) / 2 - t), text, font=f, fill=ink, align="center")


os.makedirs(OUT, exist_ok=True)
for name, w, h, colour, kind, text in ART:
    im = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(im)
    shape(d, kind, w, h, colour + (255,))
    if text: word(d, text, w, h, colour)
    im.save(os.path.join(OUT, name), "PNG", optimize=True)
print(len(ART), "images in", OUT)
