// Stand-in of Minecraft: a text value in a tag.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public String m_7916_() { return value; }

    @Override
    public String toString() { return '"' + value + '"'; }
}
