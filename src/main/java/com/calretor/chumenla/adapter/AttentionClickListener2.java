/*
 * Click handler for a row's follow button. It passes its stored row position to the adapter's
 * attentionUser, which decides what request to make.
 */
package com.calretor.chumenla.adapter;

import android.view.View;

class AttentionClickListener2 implements View.OnClickListener {

    private final int position;
    final RankingAttentionAdapter adapter;

    AttentionClickListener2(RankingAttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.attentionUser(position);
    }
}
