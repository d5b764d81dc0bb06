package pl.weldevo.pianos.room.song
