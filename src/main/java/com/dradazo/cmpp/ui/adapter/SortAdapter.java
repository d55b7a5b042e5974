/*
 * Backs an alphabetical knowledge list in which each row shows an entry's title and pinyin.
 * updateListView replaces the data, and getView reuses rows through a ButterKnife holder kept in
 * the view tag, filling them in initializeViews. The SectionIndexer methods map row positions to
 * section numbers and back, where a section number is the character code of the upper-cased first
 * letter of the pinyin.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgesResp;

import java.util.List;

public class SortAdapter extends BaseAdapterImpl<KnowledgesResp.DataEntity.KnowledgesEntity> implements SectionIndexer {

	KnowledgesResp.DataEntity.KnowledgesEntity lastBound;

	public SortAdapter(Context context) {
		super(context);
	}

	/**
	 * Clearing first means each call replaces the rows; notifyDataSetChanged makes the list redraw
	 * them.
	 */
	public void updateListView(List<KnowledgesResp.DataEntity.KnowledgesEntity> list) {
		getList().clear();
		getList().addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and given a holder; a recycled row keeps the holder in its
		// tag, which is read back below for every position.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.knowledge_select_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		KnowledgesResp.DataEntity.KnowledgesEntity bean = getItem(position);
		initializeViews(bean, position, (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(KnowledgesResp.DataEntity.KnowledgesEntity object, int position, ViewHolder holder) {
		holder.tvTitle.setText(object.getTitle());
		holder.tvPinYin.setText(object.getPinyin());
		// The last entry bound follows scroll order rather than position.
		lastBound = object;
	}

	/**
	 * Returns the character code of the upper-cased first pinyin letter as the section number, so
	 * pinyin "ban" gives 'B', which is 66. An empty pinyin makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public int getSectionForPosition(int position) {
		return getItem(position).getPinyin().substring(0, 1).toUpperCase().charAt(0);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {

		// Scans forward and returns the first row whose pinyin initial equals sectionIndex, so
		// with rows "an", "ban", "bei", section 66 maps to position 1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getPinyin().substring(0, 1).toUpperCase();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		// -1 means no row's pinyin starts with that letter.
		return -1;
	}


	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Trims the string, upper-cases its first character and keeps it only if it is A to Z: " kou"
	 * gives "K" and "1x" gives "#". An empty or blank string makes substring throw.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}

	}

	static class ViewHolder {
		@BindView(R.id.knowledge_tv_name)
		TextView tvTitle;
		@BindView(R.id.knowledge_tv_pinyin)
		TextView tvPinYin;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}


	}

}
