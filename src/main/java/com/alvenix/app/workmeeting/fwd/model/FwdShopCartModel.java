/*
 * Holds one cart line: counts, grouping and display flags, price strings, four free-form text
 * slots, two untyped model references and a list of XsdJsModel.ListBean entries. The long
 * constructor fills the core fields and passes the price through castMoney, which writes the same
 * rounded string into both danjia and tv1. Every other field keeps its declared default until a
 * setter changes it. Because the class implements Serializable, Java serialization of an instance
 * only succeeds when the objects held in model, model2 and usejsList are themselves serializable.
 */
package com.alvenix.app.workmeeting.fwd.model;

import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务单内部购物车Model
 */
public class FwdShopCartModel implements Serializable {
	private int num = 0; // 商品数量
	/**
	 * The shop cart dialog adapter hides the row when this is 0, so a line with num set but useNum
	 * 0 is not shown there.
	 */
	private int useNum = 0; // 该商品的使用数
	private String groupCode = ""; // 分组Code
	private boolean groupFirst = false; // 每个组的第一个item显示分组名称
	private String other = ""; // 备用字段,值为textView
	private String other1 = "";
	/**
	 * -1 means no position was given; the constructor overwrites it with its position argument.
	 */
	private int pos=-1;//备用字段，值为child的position
	private int isOpen=1;//是否打开
	private int isChecked=0;//选中的状态  0 未选中  1 选中
	private String procode="";//项目码


	private String id = ""; // 主键
	private String title;// 商品名称
	private String type;// 项目类型
	private String danjia;// 单价

	private String tv1; // 预留字段
	private String tv2; // 预留字段
	private String tv3; // 预留字段
	private String tv4; // 预留字段

	private Object model; // 死Model
	private Object model2; // 死Model

	private int shichang=0;//耗时
	private String name="";
	private int isGoods=0;//是否是商品(商品无需输入集数)
	private int ishaveJis=0;//是否输入集数
	private int checkid=1;
	private String codeType="pro_code";
	private String groupName="";
	/**
	 * Starts as an empty list, so getUsejsList returns null only if setUsejsList was passed null;
	 * the setter keeps the caller's list, not a copy.
	 */
	private List<XsdJsModel.ListBean> usejsList=new ArrayList<>();

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public List<XsdJsModel.ListBean> getUsejsList() {
		return usejsList;
	}

	public void setUsejsList(List<XsdJsModel.ListBean> usejsList) {
		this.usejsList = usejsList;
	}

	public int getIsGoods() {
		return isGoods;
	}

	public void setIsGoods(int isGoods) {
		this.isGoods = isGoods;
	}

	public int getIshaveJis() {
		return ishaveJis;
	}

	public void setIshaveJis(int ishaveJis) {
		this.ishaveJis = ishaveJis;
	}

	public int getCheckid() {
		return checkid;
	}

	public void setCheckid(int checkid) {
		this.checkid = checkid;
	}

	public int getShichang() {
		return shichang;
	}

	public void setShichang(int shichang) {
		this.shichang = shichang;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProcode() {
		return procode;
	}

	public void setProcode(String procode) {
		this.procode = procode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * @param id
	 *            id
	 * @param title
	 *             名称
	 * @param money
	 *            单价
	 * @param num
	 *            购买数量
	 * @param type
	 *            分类标识
	 * @param useNum
	 *            已使用数
	 * @param tv1
	 *            未使用(tv1取单价)
	 * @param tv2
	 *            服务人
	 * @param tv3
	 *            服务车牌
	 * @param tv4
	 *            服务备注
	 * @param groupCode
	 *            服务项目的分组标识
	 * @param model
	 *            模型
	 * @param other
	 *            其他信息
	 */
	public FwdShopCartModel(String id, String title , String money , int num , String type , int useNum, String tv1,
                            String tv2, String tv3, String tv4, String groupCode, Object model, String other,int position,String procode) {
		// The tv1 argument is never stored, because castMoney sets tv1 from the price. Fields
		// without a parameter, such as name, shichang, isGoods and codeType, keep their declared
		// defaults.
		super();
		this.id = id;
		this.title = title;
		castMoney(money);
		this.num = num;
		this.type = type;
		this.useNum = useNum;
		this.tv2 = tv2;
		this.tv3 = tv3;
		this.tv4 = tv4;
		this.groupCode = groupCode;
		this.model = model;
		this.other = other;
		this.pos=position;
		this.procode=procode;
	}

	/**
	 * Parses the price and rounds it through BigDecimalHelperUtil.round4wb, with 2 as the second
	 * argument. A null or non-numeric string throws inside the try and is swallowed, which leaves
	 * d at 0. The text comes from Double.toString: 0 becomes "0.0", 12.5 stays "12.5" with no
	 * trailing zero, and values of 10,000,000 or more come out in exponent form such as "1.0E7".
	 */
	private void castMoney (String money) {
		double d=0;
		try {
			d = BigDecimalHelperUtil.round4wb(Double.parseDouble(money),2);
		} catch (Exception e) {
		}
		danjia=""+d;
		this.tv1 = ""+d;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public boolean isGroupFirst() {
		return groupFirst;
	}
	public void setGroupFirst(boolean groupFirst) {
		this.groupFirst = groupFirst;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDanjia() {
		return danjia;
	}
	/**
	 * Stores the text as given, without the rounding the constructor applies, and leaves tv1
	 * unchanged, so the two price strings can differ after this call.
	 */
	public void setDanjia(String danjia) {
		this.danjia = danjia;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getUseNum() {
		return useNum;
	}
	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}
	public String getTv1() {
		return tv1;
	}
	public void setTv1(String name) {
		this.tv1 = name;
	}
	public String getTv2() {
		return tv2;
	}
	public void setTv2(String peron) {
		this.tv2 = peron;
	}
	public String getTv3() {
		return tv3;
	}
	public void setTv3(String chepai) {
		this.tv3 = chepai;
	}
	public String getTv4() {
		return tv4;
	}
	public void setTv4(String beizhu) {
		this.tv4 = beizhu;
	}
	public String getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	public Object getModel() {
		return model;
	}
	public void setModel(Object model) {
		this.model = model;
	}
	public Object getModel2() {
		return model2;
	}
	public void setModel2(Object model2) {
		this.model2 = model2;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getOther1() {
		return other1;
	}
	public void setOther1(String other1) {
		this.other1 = other1;
	}

}
