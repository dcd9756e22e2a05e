/*
 * Holds the adapter and one row's view holder so that PariseCallback can update that row's praise
 * icon and count.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

class PariseListener {

    final MyBaoliaoListAdapter adapter;
    final MyBaoliaoListAdapter.ViewHolder_MyBaoLiao viewHolder;

    PariseListener(MyBaoliaoListAdapter adapter, MyBaoliaoListAdapter.ViewHolder_MyBaoLiao viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
