/*
 * Route table of the stand-in for the app's business server (not part of this project), written for
 * running and testing the app. One line per endpoint: "path op collection options...".
 *   a write's collection may be "c1|c2" (rows of each) or "coll.field" (the objects held in each row's field)
 *   op: list | one | agg (reads) ; add | set | del (writes) ; login sms smslogin smscheck logout version modify pwd upload distri (special)
 *   f=param[:field][~%*^<],... equality filter, skipped when the param is absent, "", "-1" or "all" (~: also "0"; %: also "1";
 *                             *: field is a CSV holding the value; ^: the param is a CSV holding the field, "N-" for above N; <: the same month, yyyy-MM)
 *   F=param[:field]...        like f=, but narrows only the answered list, not the +aggregates
 *   q=param:field/field       search text (contains)     d=start/end:field   date range (inclusive, by day)
 *   c=field=v&field!=v        fixed condition (v: constant, $param, @field of the logged-in user, %field of the row a= views)
 *   p=page[:first]/size/default  paging when the page param is sent (first: the number the screens give the first page, 1 unless
 *                             given)
 *   w=list|arr|KEY|@field:g1/g2   data = {list:[..]} | [..] | {KEY:[..]} (KEY dotted: nested) | rows grouped by field into {g1:[..],g2:[..]}
 *   a=out:field|out:=const    extra output fields copied from the row (dotted paths allowed); out:field>v1=t1/v2=t2 maps values;
 *                             out:coll.f@cond the f of coll's rows that meet cond (as in s=); out:#coll@cond how many of them
 *   P=param:src               before a read, the param takes the value of the s= source src (e.g. coll.f@cond) when there is one
 *   +key=count|sum:f|distinct:f|pages|first[:f]|countby:f:v1/v2|pairs:f:v1/v2|min:f|rows:coll|csv:coll.f|new:PREFIX|param:p[|p2]|me:f|url:path
 *                             [@cond[#out:path/out:coll.path@key]] (rows: each row as the fields out, from its path or coll's row of the same key);
 *                             computed over the filtered rows ("+*key" over the rows before the param filters);
 *                             pairs:f:v=label/.. keys a pair by its label; csv:coll.f takes a dotted f;
 *                             param:p|p2 answers the first of the params that is sent non-empty, else ""; a trailing
 *                             >v1=t1/*=t2 maps the answer (t: constant, $param or @field of the user; *: any other value)
 *   r=p1,p2                   required params (code 0 when one is missing or empty)
 *   k=param:field             the row(s) a write acts on (add with k: update when found, else insert)
 *   j=param[.path]            JSON param whose object becomes the new row;  id=f1/f2  new numeric id;  n=f  new order number
 *   s=[?]field:src,...        (?: only when the row lacks it) src: param | param.path | =const | =now | =today | @userField | coll.field@cond ; "a|b" first present
 *                             coll.field@cond takes the distinct values of all the rows matched, joined by ","; cond may hold field^=v (v: a CSV holding the field)
 *                             | #P (size of the JSON array at param path P; "P.*": of all arrays in P) | sum:P:f*g (sum of f times g over P's objects)
 *                             | list:P/P2:f/g:coll.key.out (per object of the Ps, coll's out where key (*: the same field) = its f, else g; csv: joined; none sent: unset;
 *                               coll may be c1+c2 (the first that has it), each c a collection or coll.field: the objects in its rows' field) ; src>v1=t1/v2=t2 maps
 *   o=f / O=f                 data = the row's f / {f: ...} instead of a message;  e=msg  read answers code 0 with msg when empty
 *   S=p[/q]                   sort a read by the field named in param p (numeric), highest first unless param q is "2"
 */
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Routes {
    static final class Route {
        final String op, coll;
        final Map<String, String> opts = new HashMap<>();
        final Map<String, String> aggs = new LinkedHashMap<>();
        Route(String line) {
            String[] t = line.trim().split("\\s+");
            op = t[1]; coll = t.length > 2 ? t[2] : "-";
            for (int i = 3; i < t.length; i++) {
                int eq = t[i].indexOf('=');
                if (t[i].startsWith("+")) aggs.put(t[i].substring(1, eq), t[i].substring(eq + 1));
                else opts.put(t[i].substring(0, eq), t[i].substring(eq + 1));
            }
        }
    }

    private static final String CUST_VIEW = "a=name:uname,user_name:uname,user_mobile:mobile,user_mdname:mdname,user_jis_name:jis_name,user_surplus:surplus,user_serNum:serNum,user_awardNum:awardNum,user_id:uid,pre_surplus:pre_surplus,user_freeze:freeze,outStore:mdname,user_store_id:user_store_id";
    private static final String AP = "+approvalPerson=rows:users@approver=1 +duplicatePerson=rows:users@approver=0";
    private static final String APPROVAL_NEW = "add approvals j=- r=code,approvalPerson,user_id,cause s=code:code,join_code:join_code,state:=0,isRead:=0,user_id:user_id,initiator_id:account_id|@id,approver:approvalPerson,copy_to:duplicatePerson,create_time:=now,head_img:@head_img,data.initiator:@name,data.cause:cause,data.uname:customers.uname@uid^=$user_id,data.mdname:customers.mdname@uid^=$user_id,data.utel:customers.mobile@uid^=$user_id";
    private static final String APPROVERS = "agg users +code=new:SP " + AP + " +list=rows:users@approver=1";
    private static final String ORDER_ADD = "add orders r=result j=result n=ordernum id=id s=join_code:join_code,insert_time:=now,state:=0,user_name:customers.uname@uid=$result.user_id,user_mobile:customers.mobile@uid=$result.user_id,?inper:@account,saler:@name,?is_fq:=0,?heji:sum:result.cart:price,";
    private static final String ORDER_LIST = "list orders f=order_type~,user_id,join_code,is_fq q=q:user_name/ordernum/user_mobile d=startTime/endTime:insert_time p=page";
    private static final String HOLD = " holdings f=user_id c=kind=";

    static final Map<String, Route> TABLE = new HashMap<>();

    private static void r(String line) { TABLE.put(line.trim().split("\\s+")[0], new Route(line)); }

    static {
        // core: login, start, messages, workbench, mine
        r("v5.login/index login");
        r("v5.login/sendCode sms");
        r("v5.login/checkCode smslogin r=phone,code");
        r("v5.login/logout logout");
        r("v5.Version/version version");
        r("v5.Welcome_page/getPage list pages c=kind=guide");
        r("v5.Welcome_page/getStart list pages c=kind=start");
        r("v5.Messlist/Mess_list list messages f=account_id,join_code");
        r("v5.Messlist/Unread_num agg messages f=account_id,join_code +num=count@read=0");
        r("v5.user/userInfo one customers f=user_id:uid r=user_id");
        r("v5.Bdframe/getRole one dashboards f=account");
        r("v5.Bdframe/getRankings list rankings f=state S=order/type p=page");
        r("v5.Bdframe/getJoinState one stores f=join_code:code c=join_state=0 e=该门店尚未完成入职");
        r("v5.Approval/getPower one powers f=ptype,framework_function_role:role^");
        r("v5.Bdframe/brief one users f=id a=img:head_img");
        r("v5.Bdframe/datum one users f=id");
        r("v5.Bdframe/modify modify r=id");
        r("v5.Bdframe/sendCode sms");
        r("v5.Bdframe/modifyPwd pwd r=id,old_pwd,new_pwd");
        r("v5.Bdframe/feedback add feedback r=id,content s=create_time:=now");
        r("v5.Join_enter/getInvite one stores f=join_code:code a=code:invite");
        r("v5.user_management/card_list list cards w=arr");
        r("v5.user/grade list grades");
        r("v5.Framework_name/get_frame list frames f=fram_id:parent");
        r("v5.Bdframe/workList_dyy list tasks c=title=dyy w=arr");
        r("v5.Bdframe/workList_dsp list approvals c=state=0&approver=@id w=arr a=fq_name:data.initiator,user_name:data.uname,time:create_time,fq_img:head_img,next_person:approver,fq_id:initiator_id,store:data.mdname,type:data.type");
        r("v5.Bdframe/workList_dfw list tasks w=@title:fwnr/xsnr");
        r("v5.Bdframe/workList_dgj list tasks w=@title:sqgk/kfgk/kqwh");
        r("v5.Bdframe/workList_list list tasks w=arr");

        // customers (gkgl)
        r("v5.user_management/manage agg customers f=join_code +shouhou=countby:td:by/xm/ls/xz/xk/bz/td +shouqian=countby:td:sm/jh/sz/cj/jd/zh/td");
        r("v5.user_management/get_group_list list groups p=page:0 w=group_list");
        r("v5.user_management/userlist list customers f=join_code,grade~,dao:serNum^,jis,store_code,list_type:td q=q:uname/mobile d=u_stime/u_etime:insert_time p=page:0/rows/10 +total=count +total_page=pages a=tdtype:tdtype>1=临时调店/2=永久调店");
        r("v5.user_bill/user_info one customers f=user_id:uid r=user_id a=name:uname");
        r("v5.user_sales/index list holdings f=user_id w=@kind:stored_card/card_num/card_time/pro/goods/ticket/bank a=stored_card_name:name,user_card_id:id,stored_card_price:price,amount_a:price,ly_type_name:ly_type>1=购买");
        r("v5.user_sales/bill_info list billinfo f=user_id,type,type_id");
        r("v5.user_bill/stop_goods set holdings k=goods_id:id f=user_id r=user_id,goods_id s=state:=已终止,is_end:=1 m=已终止");
        r("v5.user_bill/stop_ticket set holdings k=ticket_id:id f=user_id r=user_id,ticket_id s=state:=已销券 m=已销券");
        r("v5.Meilidingzhi/user_pres list prescriptions f=user_id a=time:create_time");
        r("v5.user_sales/consumption_sales list sales_records f=user_id");
        r("v5.user_sales/consumption_serv list serv_records f=user_id");
        r("v5.user_sales/card_item list holdings f=user_id w=@kind:stored_card/card_time/card_num/card_course/pro/goods a=is_have:=1");
        r("v5.user_sales/guide one guides f=user_id");
        r("v5.user/stores_list list stores");
        r("v5.user/user_info one customers f=id:uid r=id a=name:uname");
        r("v5.user/choose list users f=store_code,type:kind");
        r("v5.user/customer_freeze one customers f=mobile r=mobile");
        r("v5.user/customer_activat set customers k=id:uid r=id s=state:=1,jis:jis m=已激活");
        r("v5.user_bill/index list catalog f=type:kind");
        r("v5.user_label/index list labels");
        r("v5.Approval/changeInfo.html agg users +code=new:WS " + AP);
        r("v5.user/total_add add customers k=data.user_id:uid r=data.info.name,data.info.mobile j=data.info id=uid/id s=uname:data.info.name|uname,join_code:data.join_code|join_code,store_code:data.info.store_code,?insert_time:=today,?headimgurl:=0,mdname:stores.store_name@store_code=$data.info.store_code,?td:=sm,label:data.label,bill:data.bill,approval:data.approval m=保存成功");
        r("v5.Approval/showChangeInfo one customers f=code:approval.code r=code +initiator=me:name +head_img=me:head_img " + AP);
        r("v5.Approval/changeState set approvals|orders|customers.approval k=code r=code s=state:type|=1,reason:reason,award:award m=审批完成");

        // approvals (spyy)
        r("v5.Approval/getNum agg approvals +waitNum=count@approver=$account_id&state=0 +duplicateNum=count@copy_to=$account_id&isRead=0");
        r("v5.Approval/getWait list approvals c=state=0 f=account_id:approver,ptype~ q=keyword:data.uname/code p=pageNumber:0/pageSize/10 +total=count a=state:state>0=审批中/1=已通过/2=已撤销/3=未通过,data.chmdtype:data.chmdtype>1=临时调店/2=永久调店");
        r("v5.Approval/getComplete list approvals c=state!=0 f=account_id:approver,ptype~ q=keyword:data.uname/code p=pageNumber:0/pageSize/10 +total=count a=state:state>0=审批中/1=已通过/2=已撤销/3=未通过,data.chmdtype:data.chmdtype>1=临时调店/2=永久调店");
        r("v5.Approval/setRead set approvals k=code r=code s=isRead:=1 m=已读");
        r("v5.Approval/getInitiator list approvals f=account_id:initiator_id,state,ptype~ p=pageNumber:0/pageSize/10 +total=count a=state:state>0=审批中/1=已通过/2=已撤销/3=未通过,data.chmdtype:data.chmdtype>1=临时调店/2=永久调店");
        r("v5.Approval/getDuplicate list approvals f=account_id:copy_to*,ptype~,isAll:isRead% q=keyword:data.uname/code p=pageNumber:0/pageSize/10 +noReadNum=count@isRead=0 a=state:state>0=审批中/1=已通过/2=已撤销/3=未通过,data.chmdtype:data.chmdtype>1=临时调店/2=永久调店");
        r("v5.Approval/searchUser list customers q=keyword:uname/mobile a=name:uname");
        r("v5.Approval/congeal one customers f=user_id:uid r=user_id " + CUST_VIEW + " +code=new:DJ +join_name=me:store_name +initiator=me:name " + AP);
        r("v5.Approval/postCongeal " + APPROVAL_NEW + ",ptype:=1,data.type:=冻结");
        r("v5.Approval/getStore list stores a=code:store_code");
        r("v5.Approval/getStores list stores q=keyword:store_name a=code:store_code,name:store_name");
        r("v5.Approval/searchStoreUser list customers f=store_code q=keyword:uname/mobile p=pageNumber:0/pageSize/15 a=name:uname");
        r("v5.Approval/changeStore one customers f=user_id:uid^,mobile " + CUST_VIEW + " +code=new:TD +join_name=me:store_name +initiator=me:name");
        r("v5.Approval/getTdPerson agg users " + AP);
        r("v5.Approval/postChangeStore " + APPROVAL_NEW + ",ptype:=2,data.type:=调店,data.outStore:stores.store_name@store_code=$outStore|outStore,data.inStore:stores.store_name@store_code=$inStore|inStore,data.chmdtype:chmdtype");
        r("v5.Approval/sendCode sms");
        r("v5.Approval/checkCode smscheck r=phone,phcode");
        r("v5.Approval/clearCard one customers f=phone:mobile r=phone e=未找到该手机号的顾客 " + CUST_VIEW + " +code=new:QK +join_name=me:store_name +initiator=me:name " + AP);
        r("v5.Approval/uploadImg upload r=img");
        r("v5.Approval/postClearCard " + APPROVAL_NEW + ",ptype:=3,data.type:=清卡,data.actual:actual");
        r("v5.Clear_Card/clearCard.html one customers f=mobile r=mobile a=name:uname");

        // appointments (yygl)
        r("v5.Yuyueguanli/get_list list groups f=twoClick:fram_id +ptype=param:twoListId>-1=5/*=@ptype");
        r("v5.Yuyueguanli/getData agg appointments P=join_code:stores.code@fram_id=$twoClick f=join_code d=start/end:appo_data +zxyy=count +dyy=count@state=0 +yyy=count@state=1 +sjjd=count@state=2 +wasdd=count@state=3 +ghwdd=count@state=4 +xgyy=count@state=5 +ddl=csv:stores.ddl@code=$join_code");
        r("v5.Yuyueguanli/standard list calendar P=join_code:stores.code@fram_id=$twoClick f=time:date,join_code,date<:date +num=sum:num +pro_num=sum:pro_num +serv_num=sum:serv_num +date=param:date|time +standard=count@state=1 +probability=csv:stores.probability@code=$join_code");
        r("v5.Yuyueguanli/get_user_list list customers f=join_code p=page:0/pageSize/10 a=name:uname,id:uid,num:serNum,pro_num:pro_num,show:#appointments@user_id=%uid>0=false/*=true +date=param:date +num=count +serv_num=csv:stores.serv_num@code=$join_code +pro_num=csv:stores.pro_num@code=$join_code +standard=csv:stores.standard@code=$join_code +probability=csv:stores.probability@code=$join_code");
        r("v5.Yuyueguanli/get_user_info list appointments f=id:user_id a=pro:pro_string,date:appo_data +user_name=first:user_name +icon=first:user_headimgurl");
        r("v5.appo/waitAppo list pending f=user_id,join_code q=q:user_name/pro_name p=page:0/rows/10");
        r("v5.appo/alreadyAppo list appointments f=user_id,join_code q=q:user_name/user_mobile p=page:0/rows/10");
        r("v5.appo_pro/index_appo one appointments f=ordernum r=ordernum");
        r("v5.appo/oneKeyAppo add appointments r=user_id,jis,appo_data k=appo.ordernum:ordernum n=ordernum s=join_code:join_code,state:=1,appo_data:appo_data,appo_time:appo_data,user_name:customers.uname@uid=$user_id,user_mobile:customers.mobile@uid=$user_id,user_headimgurl:customers.headimgurl@uid=$user_id,jis_name:users.name@account=$jis,pro_string:csv:pro/pres/goods:relation_ordernum/pres_ordernum/goods_ordernum:pending.*.name,pro_list:csv:pro/pres/goods:relation_ordernum/pres_ordernum/goods_ordernum:pending.*.name,content:content m=预约成功");
        r("v5.Yuyueguanli/kyy list slots w=calendar +name=me:name +account=me:account +img=me:head_img");

        // online trade, QR, smart assignment
        r("v5.Online/get_list list online_stats");
        r("v5.Online/top_data agg online_orders d=start/end:create +order=count +money=sum:amount +add=count@type=0 +part=distinct:user_name");
        r("v5.Online/order_list list online_orders f=type:tab~ q=parame:ordernum/user_name/mobile d=start/end:create p=page:0");
        r("v5.Online/express list express");
        r("v5.Online/deliver set online_orders k=ordernum r=ordernum s=send_type:type,type:=1,tab:=3,express:express,expnum:expnum m=发货成功");
        r("v5.Bdframe/getStore list stores");
        r("v5.Bdframe/ware list promos f=type");
        r("v5.Bdframe/img_make agg catalog r=type,store_code,code +img=url:qr.png");
        r("v5.Zhinengfenpei/user_list list customers c=join_code=$join_code f=type:utype~ q=q:uname/mobile p=page:0/pageSize/10 +*daifenpei=count@state=0 +*quabnbu=count +*type1=count@utype=1 +*type2=count@utype=2 +*type3=count@utype=3");
        r("v5.Zhinengfenpei/fenp_list list customers c=state=0&join_code=$join_code f=type:utype~ q=q:uname/mobile p=page:0/pageSize/10 a=user_id:uid,user_img:headimgurl,jis:sug_jis,jis_name:sug_jis_name,jis_min:users.user@account=%sug_jis,jis_max:users.user_max@account=%sug_jis +*type1=count@utype=1 +*type2=count@utype=2 +*type3=count@utype=3 +*type4=count@utype=4");
        r("v5.Zhinengfenpei/button set customers k=user_id:uid r=user_id s=utype:utype,del:del,state:=0 m=操作成功");
        r("v5.Zhinengfenpei/distri distri r=data");
        r("v5.Zhinengfenpei/pf_info one customers f=user_id:uid a=first.user_id:uid,first.user_name:uname,first.user_img:headimgurl,first.mdname:mdname,first.store_code:store_code,first.join_code:join_code,first.ddcs:serNum,first.ddpc:avg_daodian,first.xfje:z_price,first.xfxm:pro_num,first.hkdj:avg_haoka +count=count +first.jis=param:jis +first.account_id=csv:users.id@account=$jis +first.jis_name=csv:users.name@account=$jis +first.jis_img=csv:users.head_img@account=$jis +first.jis_min=csv:users.user@account=$jis +first.jis_max=csv:users.user_max@account=$jis +first.jis_cql=csv:users.cql@account=$jis +first.jis_ddpc=csv:dashboards.data.num_m@account=$jis +first.jis_xsyj=csv:dashboards.data.ach_m@account=$jis +first.jis_xhxm=csv:dashboards.data.pro_m@account=$jis +first.jis_hkdj=csv:dashboards.data.price@account=$jis +jis_list=rows:users@kind=jis&account!=$jis#account_id:id/jis:account/jis_name:name/jis_img:head_img/jis_min:user/jis_max:user_max/jis_cql:cql/jis_ddpc:dashboards.data.num_m@account/jis_xsyj:dashboards.data.ach_m@account/jis_xhxm:dashboards.data.pro_m@account/jis_hkdj:dashboards.data.price@account");

        // statistics
        r("v5.Statistical/performance_index agg orders f=join_code d=startTime/endTime:insert_time +yeji=sum:heji +gukeshu=distinct:user_id +xiangmushu=count");
        r("v5.Statistical/consumption_index agg serv_orders f=join_code d=startTime/endTime:stime +amount=sum:z_price +renshu=distinct:user_id +pro_num=count");
        r("v5.tongji/fuzhai agg customers f=join_code +total_fuzhai=sum:qiankuan +user_fuzhai=count@qiankuan!=0 +user_num=count +inport_amount=sum:z_price +num_fuzhai=count@qiankuan!=0");
        r("v5.Statistical/card_index agg cards +total_num=count +list=rows:cards");
        r("v5.Statistical/card_list list card_sales f=category_id +total_renshu=sum:renshu +total_money=sum:money +total_cishu=sum:cishu +total_bfb=sum:bfb");
        r("v5.Statistical/card_search list card_sales q=q:name");
        r("v5.tongji/guke_first agg customers f=join_code +type=me:ptype +card_type=csv:cards.name +list=pairs:td:sm=休眠顾客/jh=激活顾客/by=保养顾客/xm=项目顾客/ls=流失顾客/td=调店顾客");
        r("v5.tongji/guke_pic_list list groups a=headimg:=0,hdgk:hdgk,xzgk:glgk");

        // service orders (fwd)
        r("v5.serv/ti_card list" + HOLD.substring(0, HOLD.length() - 8) + " w=@kind:card_num/card_time/stored_card");
        r("v5.serv/appo list serv_items f=user_id w=@kind:appo_pro/appo_pres");
        r("v5.serv/pres list prescriptions f=user_id");
        r("v5.serv/pro list catalog c=kind=pro a=pro_code:code");
        r("v5.serv/goods list catalog c=kind=goods a=goods_code:code");
        r("v5.serv/s_course_exper list" + HOLD + "card_num");
        r("v5.serv/s_pro list catalog c=kind=pro a=pro_code:code,r_price:price");
        r("v5.serv/s_goods list catalog c=kind=goods a=goods_code:code,r_price:price");
        r("v5.serv/get_ticket list" + HOLD + "ticket");
        r("v5.serv/serach_jis list users q=q:account/name");
        r("v5.serv/serach_manager list users f=store_code");
        r("v5.serv/submit add serv_orders r=data j=data n=ordernum id=id O=ordernum s=join_code:join_code,zt:=1,zt_name:=待结算,stime:=now,type:=1,is_fq:=0,z_price:sum:data.*:price*num,type_name:data.serv_type>0=固定制单/1=以购置换,pro_list:list:data.*:pro_code:catalog+holdings.pro_list.code.name,goods_list:list:data.*:goods_code:catalog+holdings.goods_list.code.name,pro_names:csv:data.*:pro_code/goods_code:catalog+holdings.pro_list+holdings.goods_list.code.name,user_name:customers.uname@uid=$data.user_id,mobile:customers.mobile@uid=$data.user_id,inper_name:@name");
        r("v5.serv/serv_img set serv_orders k=data.id:id r=data s=img:data.img,content:data.content m=保存成功");
        r("v5.serv/serv_cooperate list serv_orders f=join_code,other:is_fq F=yeji:belong~ q=q:user_name/ordernum d=start_time/end_time:stime p=page a=pro_list:pro_names,etime:etime>= +all=count +shouqian=count@belong=1 +shouzhong=count@belong=2 +shouhou=count@belong=3");
        r("v5.serv/get_statistical agg serv_orders f=join_code,user_id d=startTime/endTime:stime +fuwudanshu=count +fuwurenshu=distinct:user_id +fuwuyeji=sum:z_price +fuwuxiangmushu=count +fuwuxiangmucishu=sum:num +peihe=count@type=2 +xiaoshoudanshu=count@type=1 +xiaoshoujine=sum:z_price@type=1");
        r("v5.serv/get_list list serv_orders f=zt~,user_id,join_code q=q:user_name/ordernum d=startTime/endTime:stime p=page w=dList");
        r("v5.serv/serv_del del serv_orders k=id r=id m=已撤销");

        // beauty prescriptions (mldz)
        r("v5.Meilidingzhi/user_info list holdings f=user_id c=kind!=goods&kind!=pro&kind!=ticket&kind!=bank +zfz=sum:money@kind=stored_card +min=min:yjxhzq +sum=sum:yjxhzq +yjzxms=csv:customers.pro_num@uid=$user_id +yjhkdj=csv:customers.avg_haoka@uid=$user_id +yddpc=csv:customers.avg_daodian@uid=$user_id");
        r("v5.Meilidingzhi/pro list catalog c=kind=pro a=ly_type:kind,info.name:name,info.code:code,info.shichang:shichang,info.price:price");
        r("v5.Meilidingzhi/card list holdings f=user_id w=@kind:stored_card/card_time/card_num a=info.name:name,info.code:code,info.range:pro_list");
        r("v5.Meilidingzhi/jis list users f=store_code a=account_id:id");
        r("v5.Meilidingzhi/pres_save add prescriptions r=result j=result n=ordernum o=ordernum s=zt:=待执行,create_time:=now,num:#result.time,num1:=0,jis_name:users.name@account=$result.jis");
        r("v5.Meilidingzhi/pres_del del prescriptions k=ordernum r=ordernum m=已删除");
        r("v5.Meilidingzhi/pres_end set prescriptions k=ordernum r=ordernum s=zt:=已结束 m=已结束");
        r("v5.Meilidingzhi/pres_info set prescriptions k=ordernum r=ordernum s=presentation:presentation,proposal:proposal m=保存成功");
        r("v5.Meilidingzhi/planning agg prescriptions d=startTime/endTime:create_time +ghzcfs=count +ghzcs=sum:num +ghzxms=sum:num1 +ghzje=sum:money +ykcfrs=distinct:user_id +wkcfrs=count@zt=待执行");
        r("v5.Meilidingzhi/execute agg prescriptions d=startTime/endTime:create_time +cfzxxms=sum:num1 +cfzxcs=count@zt=已结束 +cfxhje=sum:money +cfjdrs=distinct:user_id +ghnzx=count@zt=执行中 +ghnwzx=count@zt=待执行 +ghwzx=count@zt=已结束 +wddwzx=count@zt=未到店");
        r("v5.Meilidingzhi/getList list customers f=join_code q=keyword:uname/mobile p=page:0/size/5 w=list.uList a=name:uname,pic:headimgurl,liabilitiesl:surplus,column1:pro_num,column2:avg_haoka,column3:avg_daodian,sum:day_num,noNums:#prescriptions@user_id=%uid&zt=待执行,user_id:uid +list.pType=me:ptype +list.total=count +list.dList=rows:groups");

        // sales orders (xsd)
        r("v5.sales/dingdan_tongji agg orders f=join_code,user_id d=startTime/endTime:insert_time +count_a=count +count_d=count@state=0 +count_pro=count@order_type=1 +count_r=count@state=2 +count_h=count@order_type=2 +count_w=count@state=1 +count_t=count@order_type=3 +count_ph=count@order_type=4");
        r("v5.sales/new_dingdan_list " + ORDER_LIST);
        r("v5.sales/DelSales del orders k=sales_id:id r=sales_id m=撤销成功");
        r("v5.sales/cooperate list orders f=join_code,other:is_fq F=yeji:belong~ q=q:user_name/ordernum d=start_time/end_time:insert_time p=page +all=count +shouqian=count@belong=1 +shouzhong=count@belong=2 +shouhou=count@belong=3");
        r("v5.sales/tuikuan_list list refunds f=join_code,user_id q=q:user_name/user_mobile d=start_time/end_time:create_time p=page +sales_num=count +sales_amount=sum:actual");
        r("v5.sales/yeji_list " + ORDER_LIST + " +sales_num=count +sales_amount=sum:heji");
        r("v5.sales/stored_card_list list" + HOLD + "stored_card w=stored_card a=stored_code:code");
        r("v5.sales/get_left list menus f=type:key");
        r("v5.sales/sales_list list catalog f=type:kind");
        r("v5.sales/get_basic_stored list" + HOLD + "stored_card w=stored_card");
        r("v5.sales/get_basic_ticket list" + HOLD + "ticket w=ticket");
        r("v5.Approval/approval " + APPROVERS);
        r("v5.Approval/freeOrder " + APPROVERS);
        r("v5.Approval/exchange " + APPROVERS);
        r("v5.Approval/riseCard " + APPROVERS);
        r("v5.sales/add_seles_a " + ORDER_ADD + "order_type:=1,order_type_name:=待付款,type:=1,type_name:=固定制单");
        r("v5.sales_app/fixed_a " + ORDER_ADD + "order_type:=2,order_type_name:=待审批,type:=1,type_name:=固定制单,need_approval:=1");
        r("v5.card_div/saveCard " + ORDER_ADD + "order_type:=2,order_type_name:=待审批,type:=3,type_name:=个性制单");
        r("v5.upgrade/commit " + ORDER_ADD + "order_type:result.need_approval>0=1/1=2,order_type_name:result.need_approval>0=待付款/1=待审批,type:=4,type_name:=升卡续卡");
        r("v5.exchange/commit " + ORDER_ADD + "order_type:result.need_approval>0=1/1=2,order_type_name:result.need_approval>0=待付款/1=待审批,type:=2,type_name:=已购置换");
        r("v5.sales/userBalance list paytypes w=arr");
        r("v5.upgrade/get_pro_pro list" + HOLD + "pro a=nums:num,money:price");
        r("v5.upgrade/SelectStoredCard list" + HOLD + "stored_card");
        r("v5.upgrade/get_num_num list" + HOLD + "card_num a=money:price");
        r("v5.upgrade/get_card_card list" + HOLD + "stored_card a=card_id:id,user_card_id:id");
        r("v5.upgrade/get_time_time list" + HOLD + "card_time a=money:price,expiry:end_time,is_have:=1");
        r("v5.exchange/get_pro_pro list" + HOLD + "pro a=nums:num,money:price");
        r("v5.exchange/get_goods_goods list" + HOLD + "goods a=nums:num,money:price");
        r("v5.exchange/get_num_num list" + HOLD + "card_num a=nums:num,money:price,y_price:price");
        r("v5.exchange/get_time_time list" + HOLD + "card_time a=xiaohao:=0");
        r("v5.exchange/get_course_course list" + HOLD + "card_course");
        r("v5.exchange/get_ticket_ticket list" + HOLD + "ticket a=nums:num,expiry:end_time");
        r("v5.exchange/deposit list orders f=user_id w=sales a=tk_amount:amount");
        r("v5.exchange/get_card_card list" + HOLD + "stored_card");
        r("v5.sales/get_user_bank agg holdings f=user_id +bank=first@kind=bank");
        for (String s : new String[]{"showApproval", "showExchange", "showFreeOrder", "showRiseCard"})
            r("v5.Approval/" + s + " one orders f=ordernum r=ordernum");
    }
}
