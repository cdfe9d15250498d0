// Stand-in of Minecraft: a sign's front lines, read from their JSON.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class SignBlockEntity extends BlockEntity {
    private final List<String> lines = new ArrayList<>();

    public void m_142466_(CompoundTag tag) {
        lines.clear();
        for (Tag line : tag.m_128469_("front_text").m_128437_("messages", 8)) {
            // Back text and all but each line's text field are dropped.
            lines.add(JsonParser.parseString(((StringTag) line).m_7916_()).getAsJsonObject().get("text").getAsString());
        }
    }

    @Override
    public String toString() { return "lines " + lines; }
}
