/*
 * Turns the selection state of a layered list of FrameListItem entries into positional string
 * parameters, and rewrites a role parameter map for a chosen switch type. getOneTwoFloorAndAccount
 * walks the list from its end, reading the deepest selected item and at most one selected item
 * above it. get1234AndAccount removes the last two items from the caller's list, runs that walk on
 * the rest and appends two values taken from the removed items. The two replaceRoleMapParams
 * methods edit the given map in place and return it, leaving it unchanged when a FrameUtlis lookup
 * gives an empty string.
 */
package com.alvenix.utils.layoututil;

import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;

import java.util.ArrayList;
import java.util.HashMap;

public class RoleSelUtil {

    /**
     * 设置1-2层厂商&客户身份的属性
     * 返回值：0：1层的选中
     * 1：2层的选中
     * 2：2层的选中的Id
     * 3：2层的点击对应的Id  （all或-1或Id）
     * 4：角色Id
     * 5：主要角色
     * 6：层级主要角色
     */

    /**
     * 如果：返回参数的角色Id为-2，代表为员工，否则为这个元素的id
     */
    public static ArrayList<String> getOneTwoFloorAndAccount(ArrayList<FrameListItem> list) {
        ArrayList<String> params = new ArrayList<>();
        String click = "";
        String floorClick = "";
        String floorId = "";
        String id = "";
        // Stays -1 when no item is selected; otherwise it takes the deepest selected item's level,
        // and -2 there stops item 0's id from replacing that item's id.
        int roleId = -1;        //记录角色Id
        String mainRole = "-1";
        // Throws on an empty list; with no item selected the result is four empty strings, "-1",
        // "-1" and this value.
        String floorMainRole = list.get(0).getFloorMainRole();   //获取第一条数据的层级主要角色

        // Set to 1 once the deepest selected item is recorded; the next selected item takes the
        // count != 0 branch, and every path through it ends in break.
        int count = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            FrameListItem putGoods = list.get(i);
            String putGoodsSelect = putGoods.getSelect();   //获取选中
            if (!(putGoodsSelect.equals("-1"))) {   //否则选择的为all或者为Id值
                if (count != 0) {
                    if (i == 0) {
                        if (count == 0) {
                            floorClick = "all";
                        }
                        // Example: selects ["all","5","-1"] skip item 2, record item 1 with
                        // floorClick "5", then item 0 appends "all" to click.
                        click += putGoods.getSelect();
                        if (floorClick.equals("") && floorId.equals("")) {
                            floorId = list.get(1).getFram_name_id();
                            id = list.get(0).getId();
                        } else {
                            // Lists of at most three items: continuing the example, item 0's id is
                            // returned unless item 1's level is -2.
                            if (list.size() - 1 <= 2) {
                                if (!id.equals("") || floorId.equals("-1")) {
                                    if (roleId != -2) {
                                        id = putGoods.getId();
                                    }
                                    break;
                                }
                                id = list.get(0).getId();
                                break;
                            }
                            if (roleId != -2) {
                                id = putGoods.getId();
                            }
                            break;
                        }
                        break;
                    } else {
                        // A second selected item above index 0 replaces the id only when the
                        // deeper item's frame id is "-1"; its floor main role always replaces the
                        // default.
                        if (floorId.equals("-1")) {
                            id = putGoods.getId();
                        }
                        click += putGoods.getSelect();
                        floorMainRole = putGoods.getFloorMainRole();
                        break;
                    }
                }
                // At index 0 the walk is already at the top, so click takes this select and
                // floorClick is forced to "all"; a deeper item leaves click empty here.
                if (i == 0) {
                    click = putGoods.getSelect();
                    id = putGoods.getId();
                    putGoodsSelect = "all";
                } else {
                    id = putGoods.getId();
                }
                floorId = putGoods.getFram_name_id();
                roleId = putGoods.getLevel();   //如果数据的level为-2，代表为员工
                mainRole = putGoods.getMainRole();
                floorClick = putGoodsSelect;
                count = 1;
            }
        }

        params.add(click);
        params.add(floorClick);
        params.add(floorId);
        params.add(id);
        // roleId is turned into text; the seven entries keep the Javadoc's index order.
        params.add(roleId + "");
        params.add(mainRole);
        params.add(floorMainRole);
        return params;
    }


    /**
     * 获取3-4层的点击和Id
     */
    public static ArrayList<String> get1234AndAccount(ArrayList<FrameListItem> list) {
        ArrayList<String> param = new ArrayList<>();
        // Needs at least three items: two are taken here and the walk reads index 0 of what
        // remains.
        FrameListItem threeData = list.get(list.size() - 1); //拿到最后一个数据
        FrameListItem fourData = list.get(list.size() - 2);

        int size = list.size();
        // Shortens the caller's list by two. The last item is removed first so that size - 2 is
        // then the new last index.
        list.remove(size - 1);
        list.remove(size - 2);

        param.addAll(getOneTwoFloorAndAccount(list));
        String threeSelect = fourData.getSelect();
        // Each appended entry is "-1" when unselected, "all" when select is "all", and otherwise
        // that item's id, giving nine entries in all.
        if (!(threeSelect.equals("-1"))) {
            if (!(threeSelect.equals("all"))) {
                param.add(fourData.getId());
            } else {
                param.add("all");
            }
        } else {
            param.add("-1");
        }

        String fourSelect = threeData.getSelect();
        if (!(fourSelect.equals("-1"))) {
            if ((fourSelect.equals("all"))) {
                param.add("all");
            } else {
                param.add(threeData.getId());
            }

        } else {
            param.add("-1");
        }


        return param;
    }


    /**
     * 根据切换的类型，重新拼接角色参数
     */
    public static HashMap<String, String> replaceRoleMapParams(HashMap<String, String> role_title, String s) {

        // Only entry 2, the twoFloor value, is read, by the 层级 case.
        ArrayList<String> mainRoleParams = getOneTwoFloorAndAcc(role_title);

        // A null s throws NullPointerException; a value matching no case returns the map
        // unchanged.
        switch (s) {
            // 员工 and 门店 differ only in the getSetFloor argument (-2 or 0); a non-empty result
            // becomes twoFloor, with two set to "all".
            case "员工":
                String id = FrameUtlis.getSetFloor(-2);
                if (id.equals(""))
                    return role_title;
                else {
                    role_title.put("two", "all");
                    role_title.put("twoFloor", id);
                }
                break;
            case "门店":
                String idp = FrameUtlis.getSetFloor(0);
                if (idp.equals(""))
                    return role_title;
                else {
                    role_title.put("two", "all");
                    role_title.put("twoFloor", idp);
                }
                break;
            case "商品":
                // Needs no lookup, so this case always writes both keys.
                role_title.put("thrClick", "all");
                role_title.put("fouClick", "-1");
                break;
            case "层级":
                String nextFramID = FrameUtlis.getNextFramID(mainRoleParams.get(2));

                if (nextFramID.equals(""))
                    return role_title;
                else {
                    role_title.put("two", "all");
                    role_title.put("twoFloor", nextFramID);
                }
                break;

        }


        return role_title;
    }



    /**
     * 根据切换的类型，重新拼接角色参数
     */
    public static HashMap<String, String> replaceRoleMapParams4xsjy(HashMap<String, String> role_title, String s) {

        // Same switch as replaceRoleMapParams but writes twoClick and twoListId. The 层级 case reads
        // its current id from "twoListId", falling back to "twoFloor" when that key is missing.
        ArrayList<String> mainRoleParams = getOneTwoFloorAndAcc(role_title);

        switch (s) {
            case "员工":
                String id = FrameUtlis.getSetFloor(-2);
                if (id.equals(""))
                    return role_title;
                else {
                    // Same values as replaceRoleMapParams, but two and twoFloor are left as they
                    // were.
                    role_title.put("twoClick", "all");
                    role_title.put("twoListId", id);
                }
                break;
            case "门店":
                String idp = FrameUtlis.getSetFloor(0);
                if (idp.equals(""))
                    return role_title;
                else {
                    role_title.put("twoClick", "all");
                    role_title.put("twoListId", idp);
                }
                break;
            case "商品":
                role_title.put("thrClick", "all");
                role_title.put("fouClick", "-1");
                break;
            case "层级":
                String nextFramID = FrameUtlis.getNextFramID(role_title.get("twoListId") != null ? role_title.get("twoListId") : mainRoleParams.get(2));

                if (nextFramID.equals(""))
                    return role_title;
                else {
                    role_title.put("twoClick", "all");
                    role_title.put("twoListId", nextFramID);
                }
                break;

        }


        return role_title;
    }





    /**
     * 获取1或2级，选中的厂商id，客户id，以及当前用户在客户的id。
     */
    private static ArrayList<String> getOneTwoFloorAndAcc(HashMap<String, String> role_title) {
        // Missing keys give null entries in the list.
        String one = role_title.get("one");
        String two = role_title.get("two");
        String twoFloor = role_title.get("twoFloor");
        String inId = role_title.get("inId");


        ArrayList<String> param = new ArrayList<>();
        param.add(one);
        param.add(two);
        param.add(twoFloor);
        param.add(inId);

        return param;
    }



}
