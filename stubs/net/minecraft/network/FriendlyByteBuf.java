// Stand-in of Minecraft: a packet's bytes, written then read in order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer out = ByteBuffer.allocate(32767);
    private ByteBuffer in;

    private ByteBuffer in() {
        // The read view is fixed at the first read, so later writes are never read, unlike
        // Minecraft's buffer, whose reads reach every written byte.
        if (in == null) in = out.duplicate().flip();
        return in;
    }

    public void writeInt(int value) { out.putInt(value); }
    public int readInt() { return in().getInt(); }
    public void writeDouble(double value) { out.putDouble(value); }
    public double readDouble() { return in().getDouble(); }
    public void writeBoolean(boolean value) { out.put((byte) (value ? 1 : 0)); }
    public boolean readBoolean() { return in().get() != 0; }

    public void m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.putInt(bytes.length);
        out.put(bytes);
    }

    public String m_130136_(int maxLength) {
        byte[] bytes = new byte[in().getInt()];
        in().get(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3 || text.length() > maxLength) {
            throw new IllegalStateException("Received string is longer than maximum allowed (" + maxLength + ")");
        }
        return text;
    }
}
