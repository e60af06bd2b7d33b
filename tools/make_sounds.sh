#!/bin/bash
# Placeholder sounds: the 28 files SoundManager opens from assets/sound/ (names exactly as the code writes them).
# Plain tones and noise bursts made with sox (Debian: apt-get install -y sox libsox-fmt-all). Run from the repo root.
set -e
out=src/main/assets/sound
mkdir -p "$out"
# name|seconds|sox synth arguments
while IFS='|' read -r name secs synth; do
  [ -z "$name" ] && continue
  sox -q -n -r 22050 -c 1 $([ "${name##*.}" = wav ] && echo -b 16) "$out/$name" synth "$secs" $synth fade 0.01 "$secs" 0.05 vol 0.5
done <<'EOF'
bg_music.ogg|2|sine 220-330
game_win.ogg|1|sine 523-1046
game_lose.ogg|1|sine 440-220
splash_sound.ogg|2|sine 262-392
save_me_hostage.ogg|0.5|square 700
thank_you_hostage.ogg|0.5|sine 900-1200
hostage_die.ogg|0.5|sawtooth 500-250
pig_die.ogg|0.4|sawtooth 300-150
boss_die.ogg|1|brownnoise
hero_shoot.ogg|0.2|square 1200-600
enemy_redBullet_shoot.ogg|0.2|square 400-200
airplane_old.ogg|1|sawtooth 110
bomb_drop_sound.ogg|0.6|sine 1500-500
bomb_explosion.ogg|0.6|brownnoise
railway.ogg|1|square 80
horse_running.ogg|1|triangle 120
only_chariot.ogg|1|triangle 90
enemy_BlueBullet_shoot.ogg|0.2|square 600-300
horse_whinning.ogg|0.6|sawtooth 800-1100
Ballon_Blast.ogg|0.2|whitenoise
enemy_die_sound.ogg|0.4|sawtooth 350-120
powerup_menu _slides_in .ogg|0.3|sine 300-900
Menu_button_clicks.ogg|0.2|square 1000
drumExplosion.ogg|0.5|pinknoise
Healthpower_Usage.ogg|0.5|sine 600-1000
On_bosskill_Reward.wav|0.8|sine 784-1568
girl_injured.ogg|0.3|sawtooth 900-600
Review sound.ogg|0.6|sine 400-800
EOF
