/*
 * Builds the request URL for each server operation. All but the last two methods pass a fixed
 * Service name to ServiceParam, which joins it to uRLAddresString under /PhoneService/Handler, so
 * those endpoints follow that base address. The Alipay and version-check methods return their own
 * full addresses, passed through HandlerServiceConfig.Host. Every result already holds
 * '?Service=', which lets HandlerServiceConnection add more parameters with '&'.
 */
package kt.Base.HandlerService;

/**
 * Only static methods and no fields, so nothing is cached and each call builds a new string.
 */
public class HandlerServiceParam
{
    protected static String ServiceParam(String str)
    {
        // uRLAddresString is read on each call, so reassigning that public field changes every
        // later URL built here.
        return HandlerServiceConfig.uRLAddresString + "/PhoneService/Handler?Service=" + str;
    }

    /*@description: 登录Service*/
    public static String GetUserParam()
    {
    	// Login values the caller appends come after the first '&', the part
    	// HandlerServiceConnection keeps out of its log.
    	return ServiceParam("GetUser");
    }
    
    /*@description: 根据响应代码获取响应信息Service*/
    public static String GetDicListByCodeParam()
    {
    	return ServiceParam("GetDicListByCode");
    }
    
    /*@description: 获取单位信息*/
    public static String GetOrgListParam()
    {
    	// The Service name sent is "GetOrgIDAllList", not the method's own name; only this string
    	// reaches the server.
    	return ServiceParam("GetOrgIDAllList");
    }
    
    /*@description: 职位信息（职位列表）*/
    public static String GetJobListParam()
    {
    	return ServiceParam("GetJobList");
    }
    
    /*@description: 职位信息（职位详情）*/
    public static String GetJobModelByIDParam()
    {
    	return ServiceParam("GetJobModelByID");
    }
    
    /*@description: 职位信息（我要发布）*/
    public static String AddJobModelParam()
    {
    	// Connection only issues GET requests, so data for this and the other Add methods travels
    	// URL-encoded in the query string.
    	return ServiceParam("AddJobModel");
    }
    
    /*@description: 招聘信息（招聘列表）*/
    public static String GetShopManageListParam()
    {
    	return ServiceParam("GetShopManageList");
    }
    
    /*@description: 招聘我的招聘信息*/
    public static String GetMyShopManageListParam()
    {
    	return ServiceParam("GetMyShopManageList");
    }
  
    
    /*@description: 招聘活动列表*/
    public static String GetShopActivityListParam()
    {
    	return ServiceParam("GetShopActivityList");
    }
    
    /*@description: 招聘招聘活动编辑*/
    public static String AddShopActivityModelParam()
    {
    	return ServiceParam("AddShopActivityModel");
    }
    
    /*@description: 招聘活动评价*/
    public static String GetShopCommentManageListParam()
    {
    	return ServiceParam("GetShopCommentManageList");
    }
    
    /*@description: 招聘活动评价编辑*/
    public static String GetShopCommentManageModelParam()
    {
    	return ServiceParam("GetShopCommentManageModel");
    }
    
    /*@description:招聘发现详情*/
    public static String GetShopManageModelByIDParam()
    {
    	return ServiceParam("GetShopManageModelByID");
    }

    
    /*@description:招聘-我要发布*/
    public static String AddShopManageModelParam()
    {
    	return ServiceParam("AddShopManageModel");
    }
    
    /*@description:招聘活动评论*/
    public static String AddShopCommentManageModelParam()
    {
    	return ServiceParam("AddShopCommentManageModel");
    }
    
    /*@description: 勺子热线（热线列表）*/
    public static String GetHotlineListParam()
    {
    	return ServiceParam("GetHotlineList");
    }
    
    /*@description: 勺子热线（地图列表）*/
    public static String GetScenicSpotParam()
    {
    	// Sends "GetScenicSpotList"; the method name drops the List suffix.
    	return ServiceParam("GetScenicSpotList");
    }
    
    /*@description: 勺子热线（勺子热线我的发布）*/
    public static String GetScenicSpotModelByIDParam()
    {
    	return ServiceParam("GetScenicSpotModelByID");
    }
    
    /*@description: 资讯服务（目录列表）*/
    public static String GetColumnListParam()
    {
    	return ServiceParam("GetColumnList");
    }
    
    /*@description: 资讯服务（文章列表）*/
    public static String GetArticeleParam()
    {
    	// The Service literal must match the server's operation name exactly, case included, as it
    	// is sent unencoded and unchanged.
    	return ServiceParam("GetArticele");
    }
    
    /*@description: 资讯服务（文章详情）*/
    public static String GetArticeleModelParam()
    {
    	return ServiceParam("GetArticeleModel");
    }
    
    /*@description: 房屋租售（房源列表）*/
    public static String GetHousingSaleListParam()
    {
    	return ServiceParam("GetHousingSaleList");
    }
    
    /*@description:房源详情*/
    public static String GetHousingSaleModelByIDParam()
    {
    	return ServiceParam("GetHousingSaleModelByID");
    }
    
    /*@description:房源-我要发布*/
    public static String AddHousingSaleModelParam()
    {
    	// The reply to an add request is unwrapped the same way as any other, through the Service,
    	// State, Error and Data envelope.
    	return ServiceParam("AddHousingSaleModel");
    }

    /*@description: 在线缴费（缴费类型列表）*/
    public static String GetPaymentManageListParam()
    {
    	return ServiceParam("GetPaymentManageList");
    }
    
    /*@description: 在线缴费（联系人列表信息）*/
    public static String GetLinkManageListParam()
    {
    	return ServiceParam("GetLinkManageList");
    }
    
    /*@description: 在线缴费（缴费详情）*/
    public static String GetPaymentManageModelByIDParam()
    {
    	return ServiceParam("GetPaymentManageModelByID");
    }
    
    /*@description: 在线缴费（联系人数据编辑）*/
    public static String UpdatePaymentManageModelParam()
    {
    	// Edited contact data goes in the query string too, each value encoded by
    	// HandlerServiceConnection.
    	return ServiceParam("UpdatePaymentManageModel");
    }
    
    /*@description: 在线缴费（缴费历史列表）*/
    public static String GetPaymentManageRecordListParam()
    {
    	return ServiceParam("GetPaymentManageRecordList");
    }
    
    /*@description: 在线缴费（一事一档）列表*/
    public static String GetEventAllocationListParam()
    {
    	return ServiceParam("GetEventAllocationList");
    }
    
    /*@description: 在线缴费（一事一档）详情*/
    public static String GetEventAllocationModelByIDParam()
    {
    	return ServiceParam("GetEventAllocationModelByID");
    }
    
    /*@description: 在线缴费（一事一档）新增*/
    public static String AddEventAllocationModelParam()
    {
    	return ServiceParam("AddEventAllocationModel");
    }
    
    /*@description: 用户默认显示信息*/
    public static String GetIndelModelParam()
    {
    	return ServiceParam("GetIndelModel");
    }
    
    /*@description: 用户信息修改*/
    public static String GetUserModelParam()
    {
    	return ServiceParam("GetUserModel");
    }
    
    /*@description: 用户信息注册*/
    public static String AddUserModelParam()
    {
    	// Registration data is appended as encoded query parameters, so each field appears in the
    	// request URL.
    	return ServiceParam("AddUserModel");
    }
    
    /*@description: 发送短信验证码*/
    public static String SendSMSParam()
    {
    	return ServiceParam("SendSMS");
    }
    
    /*@description: 我的页面（资料修改）*/
    public static String UpdateUserModelParam()
    {
    	return ServiceParam("UpdateUserModel");
    }
    
    /*@description: 二手市场（二手商品列表）*/
    public static String GetSecondaryMarketListParam()
    {
    	return ServiceParam("GetSecondaryMarketList");
    }
    
    /*@description: 二手市场（二手商品详情）*/
    public static String GetSecondaryMarketByIDParam()
    {
    	return ServiceParam("GetSecondaryMarketByID");
    }
    
    /*@description: 二手市场（二手市场发布）*/
    public static String AddSecondaryMarketModelParam()
    {
    	return ServiceParam("AddSecondaryMarketModel");
    }
    
    /*@description: 周边看-列表数据（我的收藏）*/
    public static String GetPeripheryListParam()
    {
    	return ServiceParam("GetPeripheryList");
    }
    
    /*@description: 招聘我的职位信息*/
    public static String GetMyJobListParam()
    {
    	return ServiceParam("GetMyJobList");
    }
    
    /*@description: 我的-我的租售*/
    public static String GetMyHousingSaleListParam()
    {
    	return ServiceParam("GetMyHousingSaleList");
    }
    
    /*@description: 我的-我的二手*/
    public static String GetMySecondaryMarketListParam()
    {
    	return ServiceParam("GetMySecondaryMarketList");
    }
    
    /*@description: 我的收藏或分享*/
    public static String OperateCollectManageModelParam()
    {
    	return ServiceParam("OperateCollectManageModel");
    }
    
    /*@description: 用户点赞*/
    public static String OperateLikedManageModelParam()
    {
    	return ServiceParam("OperateLikedManageModel");
    }
    
    /*@description: 我的-数据收藏*/
    public static String GetCollectManageMyListParam()
    {
    	return ServiceParam("GetCollectManageMyList");
    }
    
    /*@description:发送短信-找回密码*/
    public static String SendSMSPassWordParam()
    {
    	// Like SendSMS, this only names the operation; the caller supplies its parameters.
    	return ServiceParam("SendSMSPassWord");
    }
    
    /*@description:用户密码修改提交*/
    public static String UpdateUserPassWordtParam()
    {
    	// Sends "UpdateUserPassWord"; the extra t exists only in the method name.
    	return ServiceParam("UpdateUserPassWord");
    }
    
    /*@description:状态点赞*/
    public static String StateManageModelParam()
    {
    	return ServiceParam("StateManageModel");
    }
    
    /*@description:用户默认生活城市显示信息*/
    public static String GetIndelModelSQParam()
    {
    	// GetIndelModelSQ and GetIndelModelChe are separate operations beside GetIndelModel; they
    	// differ only in the Service name sent.
    	return ServiceParam("GetIndelModelSQ");
    }
    
    /*@description:用户默认看车城市显示信息*/
    public static String GetIndelModelCheParam()
    {
    	return ServiceParam("GetIndelModelChe");
    }
    
    /*@description:获取最新信息*/
    public static String GetLastNotifyParam()
    {
    	// GetLastNotify and GetNotifyList are two separate Service names; this file only names
    	// them and makes no request.
    	return ServiceParam("GetLastNotify");
    }
    
    /*@description:消息通知-列表数据*/
    public static String GetNotifyListParam()
    {
    	return ServiceParam("GetNotifyList");
    }
    
    /*@description:获取引擎验证*/
    public static String GetIndexYEYParam()
    {
    	// GetIndexYEY is sent as written, and its reply arrives in the same State, Error and Data
    	// envelope.
    	return ServiceParam("GetIndexYEY");
    }
    
    /*@description:获取文章广告详情*/
    public static String GetArticeleEXParam()
    {
    	return ServiceParam("GetArticeleEX");
    }
    
    /*@description:获取字典表数据*/
    public static String GetAppButtonListParam()
    {
    	return ServiceParam("GetAppButtonList");
    }
    
    /*@description:获取会员申请注册信息*/
    public static String GetNS_RegisterModelParam()
    {
    	// The underscore in "GetNS_RegisterModel" is a legal query character, so the unencoded
    	// name reaches the server intact.
    	return ServiceParam("GetNS_RegisterModel");
    }
    
    /*@description:会员申请注册受理*/
    public static String AddNS_RegisterModelParam()
    {
    	return ServiceParam("AddNS_RegisterModel");
    }
    
    /*@description:支付宝*/
    public static String PayForAlipayParam()
    {
    	return HandlerServiceConfig.Host("http://203.0.113.10:8263/AlipayHandler.ashx?Service=AliPay");
    }
    
    /*@description:APP版本*/
    public static String VerifyVersionParam(){
    	// ServiceVersionHelper appends appName and appVersion to this. Like the Alipay address,
    	// only Host can redirect it, and the path and query are kept.
    	return HandlerServiceConfig.Host("http://203.0.113.10:8100/Handler.ashx?Service=VerifyVersion");
    }
}
