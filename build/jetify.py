#!/usr/bin/env python3
"""Rewrites the support-library class names in SmartRefreshLayout's unpacked classes to their AndroidX
names (what Jetifier does in a Gradle build): the served refresh-layout 2.1.0 AARs were compiled
against android.support.*, which is not on this class path."""
import os
import struct
import sys

MAPPING = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/app/", b"androidx/fragment/app/"),
    (b"android/support/v4/content/", b"androidx/core/content/"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]
# constant pool entry sizes after the tag byte, for every tag but Utf8 (1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, index = bytearray(data[:10]), 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in MAPPING:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


for root, _, files in (walk for folder in sys.argv[1:] for walk in os.walk(os.path.join(folder, "com", "scwang"))):
    for name in files:
        if name.endswith(".class"):
            path = os.path.join(root, name)
            with open(path, "rb") as f:
                data = f.read()
            if b"android/support/" in data:
                with open(path, "wb") as f:
                    f.write(rewrite(data))
