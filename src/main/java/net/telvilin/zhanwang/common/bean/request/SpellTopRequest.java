/*
 * Identifies an item by spellId, with an optional spellStatus that travels alongside it.
 */
package net.telvilin.zhanwang.common.bean.request;

public class SpellTopRequest {
    int spellId;
    int spellStatus;

    /**
     * Leaves spellStatus at the int default 0, so a status of 0 reads the same as one that was
     * never given.
     */
    public SpellTopRequest(int spellId) {
        this.spellId = spellId;
    }

    public SpellTopRequest(int spellId, int spellStatus) {
        this.spellId = spellId;
        this.spellStatus = spellStatus;
    }

    public int getSpellId() {
        return spellId;
    }

    public void setSpellId(int spellId) {
        this.spellId = spellId;
    }

    public int getSpellStatus() {
        return spellStatus;
    }

    public void setSpellStatus(int spellStatus) {
        this.spellStatus = spellStatus;
    }
}
