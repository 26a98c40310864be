/*
 * Reduces a list of selection items to fixed-length string lists. getOneTwoFloorAndAccount walks
 * from the end to the first item whose select isn't "-1", then to the next such item, and returns
 * one, two, twoFloor and account in that order. get1234AndAccount strips the last two items first,
 * runs that walk on the rest and appends the two items' ids, so it returns six entries.
 */
package com.alvenix.utils;

import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;

import java.util.ArrayList;

public class RoleSelUtil {

	/**
	 * 获取楼层以及角色信息。
	 * @param itemArrayList
	 */
	public static ArrayList<String> getOneTwoFloorAndAccount(ArrayList<FrameListItem> itemArrayList) {
		ArrayList<String> endList = new ArrayList<String>();
		String two = "";
		String twoFloor = "";
		String one = "";
		String account = "";
		boolean twoSel = false;
		// Example with selects "0","-1","5": item 2 sets two="5" and takes account and twoFloor
		// from itself. Item 1 is skipped. Item 0 sets one="0" and, since size-1 is not above 2,
		// replaces account with item 0's id.
		for (int i=itemArrayList.size()-1;i>=0;i--){
			FrameListItem item = itemArrayList.get(i);
			String select = item.getSelect();
			// getSelect must not return null, or equals throws here.
			if (select.equals("-1")) {
				continue;
			}else {
				if (twoSel) {
					if (i==0) {
						if (!twoSel) {
							two = "all";
						}
						one = "" + item.getSelect();
						if (!two.equals("")||!twoFloor.equals("")) {
							int size = itemArrayList.size();
							if ((size-1)>2) {
							}else {
								account = itemArrayList.get(0).getId();
							}
							break;
						}
						twoFloor = itemArrayList.get(1).getFram_name_id();
						account = itemArrayList.get(0).getId();
						break;
					}else {
						one = "" + item.getSelect();
						break;
					}
				}else {
					if (i==0) {
						one = item.getSelect();
						two = "all";
						account = item.getId();
					}else {
						two = select;
						account = item.getId();
					}
					twoFloor = item.getFram_name_id();
					twoSel = true;
				}
			}
		}
		endList.add(one);
		endList.add(two);
		endList.add(twoFloor);
		endList.add(account);
		return endList;
	}

	/**
	 * 获取楼层以及角色信息，并追加最后两项的选中id（未选中为"-1"）。
	 * 会从列表中移除最后两项。
	 * @param itemArrayList
	 */
	public static ArrayList<String> get1234AndAccount(ArrayList<FrameListItem> itemArrayList) {
		ArrayList<String> endList = new ArrayList<String>();
		// Needs at least two items. The caller's list is changed: removing size-1 first leaves
		// size-2 as the last index, which is the original second-to-last item.
		int size = itemArrayList.size();
		FrameListItem goodSecListItem = itemArrayList.get(size-1);
		FrameListItem goodoneListItem = itemArrayList.get(size-2);
		itemArrayList.remove(size-1);
		itemArrayList.remove(size-2);
		ArrayList<String> oneTwoFloorAndAccount = getOneTwoFloorAndAccount(itemArrayList);
		endList.addAll(oneTwoFloorAndAccount);
		String goodone = goodoneListItem.getSelect();
		if (!goodone.equals("-1")) {
			endList.add(goodoneListItem.getId());
		}else {
			endList.add("-1");
		}
		String goodSec = goodSecListItem.getSelect();
		if (!goodSec.equals("-1")) {
			endList.add(goodSecListItem.getId());
		}else {
			endList.add("-1");
		}
		return endList;
	}
}
