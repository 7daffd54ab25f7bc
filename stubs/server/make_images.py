# Writes the stand-in server's seed images: 64x64 solid-colour PNGs, one colour per image.
import os, struct, zlib
def png(path, rgb, w=64, h=64):
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)
imgs = {"cardamom":(46,139,87),"pepper":(40,40,40),"ginger":(222,184,135),"turmeric":(255,193,37),
        "clove":(139,69,19),"nutmeg":(160,82,45),"banner":(30,120,200),"slider1":(102,187,106),"slider2":(255,138,101),"ad1":(149,117,205)}
for n,c in imgs.items(): png(os.path.join(os.path.dirname(os.path.abspath(__file__)), "images", n + ".png"), c)
