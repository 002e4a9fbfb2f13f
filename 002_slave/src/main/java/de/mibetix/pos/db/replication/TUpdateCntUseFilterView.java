package de.mibetix.pos.db.replication;

import net.obj.transaction.TRow;

/**
 * Suchfilter, der nur Zeilen wählt, deren update_cnt größer ist als der gegebene (null zählt als 0).
 */
public class TUpdateCntUseFilterView extends TFilterView {

    private static final long serialVersionUID = 1L;

    private Integer updateCnt;

    public TUpdateCntUseFilterView(final String rowClassName) {
        super(rowClassName);
    }


    public void setUpdateCnt(final Integer updateCnt) {
        this.updateCnt = updateCnt;
    }


    @Override
    public boolean selects(final TRow row) {
        return super.selects(row) && count(row.get("update_cnt")) > count(updateCnt);
    }


    private static int count(final Object updateCnt) {
        return updateCnt == null ? 0 : (Integer) updateCnt;
    }

}
