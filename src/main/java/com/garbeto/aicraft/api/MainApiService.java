/*
 * Declares the main app's Retrofit endpoints for the home feed and templates, creation generation
 * and status, account actions, VIP and payment, and usage reporting. Every method but
 * indexOrVipPage is a suspend function that takes a Continuation. The declared result type decides
 * how errors arrive: methods wrapped in Response return non-2xx replies as values, while methods
 * returning a body type directly throw HttpException. Paths start with '/', so Retrofit resolves
 * them against the host of the base URL and drops any path the base URL carries.
 */
package com.garbeto.aicraft.api;

import com.garbeto.aicraft.model.AppAuditChannel;
import com.garbeto.aicraft.model.BaseResp;
import com.garbeto.aicraft.model.BaseResp2;
import com.garbeto.aicraft.model.QueryAndUpdateOrderData;
import com.garbeto.aicraft.model.RemainBalance;
import com.garbeto.aicraft.model.create.PlayListData;
import com.garbeto.aicraft.model.detail.CreationDetailData;
import com.garbeto.aicraft.model.detail.ToggleFavParams;
import com.garbeto.aicraft.model.detail.ToggleFavResp;
import com.garbeto.aicraft.model.generate.GenerateImageResp;
import com.garbeto.aicraft.model.generate.GenerateImgParams;
import com.garbeto.aicraft.model.generate.GenerateLipSyncParams;
import com.garbeto.aicraft.model.generate.GenerateLipSyncResp;
import com.garbeto.aicraft.model.generate.GenerateVideoParams;
import com.garbeto.aicraft.model.generate.GenerateVideoResp;
import com.garbeto.aicraft.model.generate.ImageBaseConfigResp;
import com.garbeto.aicraft.model.generate.LipSyncConfigResp;
import com.garbeto.aicraft.model.generate.VideoBaseConfigResp;
import com.garbeto.aicraft.model.home.DanceTemplateData;
import com.garbeto.aicraft.model.home.HomTemplatesData;
import com.garbeto.aicraft.model.home.HomeBannerData;
import com.garbeto.aicraft.model.home.HomeRecommendTempleData;
import com.garbeto.aicraft.model.home.HomeTemplate;
import com.garbeto.aicraft.model.home.OpenCloseChildData;
import com.garbeto.aicraft.model.home.TemplatesByClass;
import com.garbeto.aicraft.model.inspiration.CreationTypeResp;
import com.garbeto.aicraft.model.inspiration.HomeListParams;
import com.garbeto.aicraft.model.inspiration.HomeListResp;
import com.garbeto.aicraft.model.personal.MyCreationResp;
import com.garbeto.aicraft.model.personal.MyGeneratingResp;
import com.garbeto.aicraft.model.personal.VipPaymentInfoData;
import com.garbeto.aicraft.model.report.BuyVipReportPageParams;
import com.garbeto.aicraft.model.templates.IndexOrVipPageData;
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Double;
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single;
import com.garbeto.aicraft.model.templates.TemplateVideoParams;
import com.garbeto.aicraft.model.templates.TemplateVideoParamsV31;
import com.garbeto.aicraft.model.templates.TemplateVideoResp;
import com.garbeto.aicraft.ui.make.aidraw.StyleItem;
import com.garbeto.aicraft.ui.personal.data.AbTestBean;
import com.garbeto.aicraft.ui.personal.data.BuyPointBean;
import com.garbeto.aicraft.ui.personal.data.BuyVipBean;
import com.garbeto.aicraft.ui.personal.data.FloatListData;
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams;
import com.garbeto.aicraft.ui.personal.data.RechargeVipResp;
import com.garbeto.aicraft.ui.personal.data.RechargeVipRespAlipay;
import com.garbeto.aicraft.ui.personal.data.UserData;
import com.garbeto.aicraft.ui.personal.mycreations.BgmListResp;
import com.garbeto.aicraft.ui.personal.mycreations.BgmPageListParams;
import com.garbeto.aicraft.ui.personal.mycreations.ItemMusicStyle;
import com.garbeto.aicraft.ui.setttings.data.BalanceDetailParams;
import com.garbeto.aicraft.ui.setttings.data.PointRecordList;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Each endpoint pins its wrapper, BaseResp or BaseResp2, sometimes nested inside Response.
 * Changing the wrapper for a path changes the type every caller of that method receives.
 */
public interface MainApiService {

    /**
     * Wrapped in Response, so an HTTP error status comes back as a value with isSuccessful() false
     * instead of as an exception.
     */
    @GET("/creation/getIndexCreationType")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Object getIndexCreationType(Continuation<? super Response<CreationTypeResp>> continuation);

    /**
     * Returns BaseResp directly, so a non-2xx status makes the suspend call throw HttpException
     * rather than return, and callers must catch it.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/users/getCurrentUser")
    Object getCurrentUser(Continuation<? super BaseResp<UserData>> continuation);

    // 首页分页列表
    @Headers({"Content-Type: application/json"})
    @POST("/creation/indexPageList")
    Object indexPageList(@Body HomeListParams params, Continuation<? super HomeListResp> continuation);

    // 与 AI 对话，流式返回
    @Headers({"Content-Type: application/json"})
    @Streaming
    @POST("/creation/chatToAi")
    Object chatToAi(@Body RequestBody body, Continuation<? super ResponseBody> continuation);


    // 提交用户反馈
    @Headers({"Content-Type: application/json"})
    @POST("/users/submitOpinion")
    Object submitFeedback(@Body Object object, Continuation<? super BaseResp<Integer>> continuation);


    // 读取用户余额
    @POST("/creation/remainBalance")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Object getUserBalanceByUserId(Continuation<? super RemainBalance> continuation);


    // 读取视频基础配置信息
    @Headers({"Content-Type: application/json"})
    @GET("/creation/v2/videoBaseConf")
    Object videoBaseConfig(@Query("consumeType") int consumeType, Continuation<? super BaseResp2<VideoBaseConfigResp>> continuation);

    // 获取我的创作
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("/creation/v2/myCreation")
    Object getMyCreations(@Query("pageNo") int page, @Query("pageSize") int size,
                           Continuation<? super BaseResp<MyCreationResp>> continuation);

    // 我的喜欢的创作
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("/creation/myLikeCreation")
    Object getMyLikes(@Query("pageNo") int page, @Query("pageSize") int size,
                        Continuation<? super BaseResp<MyCreationResp>> continuation);

    // logout
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("/users/logout")
    Object logout(Continuation<? super BaseResp<Boolean>> continuation);

    // 注销账号
    @POST("/users/cancelUser")
    Object cancelUser(Continuation<? super BaseResp<Boolean>> continuation);

    @GET("/creation/delMyCreation")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Object deleteSelfCreation(@Query("creationId") String creationId, Continuation<? super BaseResp<String>> continuation);

    // 获取创作详情
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("/creation/getCreationInfo")
    Object getCreationInfo(@Query("createId") String createId, Continuation<? super BaseResp2<CreationDetailData>> continuation);

    // 查询正在生成中的创作列表
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("/creation/v2/runningCreations")
    Object getGeneratingCreations(Continuation<? super MyGeneratingResp> continuation);


    // 生成视频
    @Headers({"Content-Type: application/json"})
    @POST("/creation/generateVideo")
    Object generateVideo(@Body GenerateVideoParams params, Continuation<? super Response<GenerateVideoResp>> continuation);

    // 给作品点赞或取消点赞
    @Headers({"Content-Type: application/json"})
    @POST("/creation/likeOrCancel")
    Object likeOrCancel(@Body ToggleFavParams params, Continuation<? super ToggleFavResp> continuation);

    // 生成图片
    @Headers({"Content-Type: application/json"})
    @POST("/creation/generateImg")
    Object generateImg(@Body GenerateImgParams params, Continuation<? super Response<GenerateImageResp>> continuation);

    /**
     * aiPhotography and photoDance share TemplateVideoParamsV31 and TemplateVideoResp. This one
     * posts to the v3-1 template path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/creation/v3-1/template/generateCreation")
    Object aiPhotography(@Body TemplateVideoParamsV31 templateVideoParamsV31, Continuation<? super TemplateVideoResp> continuation);

    /**
     * Takes the same body type as aiPhotography but posts to the v3 photoDance path, so one
     * parameter object can be sent to either endpoint.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/creation/v3/photoDance")
    Object photoDance(@Body TemplateVideoParamsV31 templateVideoParamsV31, Continuation<? super TemplateVideoResp> continuation);

    /**
     * itemType is sent as an int query value on the v3 path. buyVip uses the v3t3 path with the
     * same parameter but decodes into BuyVipBean instead of VipPaymentInfoData.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/order/items/v3/getItemListCoupon")
    Object getVipPaymentInfoV3(@Query("itemType") int type, Continuation<? super BaseResp2<VipPaymentInfoData>> baseResp2Continuation);

    //获取abTest
    @GET("/users/audit/abTest")
    Object buyVipAbTest(Continuation<? super BaseResp2<AbTestBean>> continuation);

    //购买ab
    @GET("/order/items/v3t3/getItemListCoupon")
    Object buyVip(@Query("itemType") int type, Continuation<? super BaseResp2<BuyVipBean>> continuation);

    //购买点数
    @GET("/order/items/v3t3/getItemBalanceList")
    Object buyPoint(Continuation<? super BaseResp2<BuyPointBean>> continuation);

    //购买页上报
    @POST("/creation/funPageUseStatistics/report")
    Object buyVipReportPage(@Body List<BuyVipReportPageParams> buyVipPageParams, Continuation<? super BaseResp2<Object>> continuation);

    // 获取支付方式
    @Headers({"Content-Type: application/json"})
    @GET("/order/order/payWayList")
    Object payWayList(Continuation<? super BaseResp2<List<Integer>>> continuation);

    // 购买点数/Vip，获取微信支付参数授权签名
    @Headers({"Content-Type: application/json"})
    @POST("/users/rechargeVip")
    Object rechargeVip(@Body RechargeVipParams params, Continuation<? super BaseResp<RechargeVipResp>> continuation);

    // 上报App激活数据
    @Headers({"Content-Type: application/json"})
    @GET("/advertise/advertise/recordUserActiveApp")
    Object recordUserActiveApp(Continuation<? super ResponseBody> continuation);

    // 查询订单支付结果，并更新用户信息
    @Headers({"Content-Type: application/json"})
    @GET("/order/weChatPay/queryAndUpdateOrder")
    Object queryAndUpdateOrder(@Query("outTradeNo") String outTradeNo, Continuation<? super BaseResp<QueryAndUpdateOrderData>> continuation);

    // 用户充值点数/Vip，下发获取支付宝请求参数
    @Headers({"Content-Type: application/json"})
    @POST("/users/rechargeVipAlipay")
    Object rechargeVipAliPay(@Body RechargeVipParams params, Continuation<? super BaseResp2<RechargeVipRespAlipay>> continuation);

    // 获取我的已经生成的视频
    @Headers({"Content-Type: application/json"})
    @POST("/creation/getGenerateVideoState")
    Object getGenerateVideoState(Continuation<? super MyGeneratingResp> continuation);


    // 读取AI画图风格
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("/creation/styleList")
    Object getAiDrawStyles(Continuation<? super Response<BaseResp<List<StyleItem>>>> continuation);

    // 读取图片基础配置信息
    @Headers({"Content-Type: application/json"})
    @GET("/creation/v2/imgBaseConf")
    Object fetchImgBaseConfig(Continuation<? super BaseResp2<ImageBaseConfigResp>> continuation);


    // 读取可选的BGM列表
    @Headers({"Content-Type: application/json"})
    @POST("/creation/bgmPageList")
    Object getBgmPageList(@Body BgmPageListParams pageListParams, Continuation<? super Response<BaseResp<BgmListResp>>> continuation);

    // 获取音乐风格标签列表
    @Headers({"Content-Type: application/json"})
    @GET("/creation/bgmTagList")
    Object getBgmTagList(Continuation<? super Response<BaseResp<List<ItemMusicStyle>>>> continuation);


    // 口播数字人接口
    // 读取口型配置
    @Headers({"Content-Type: application/json"})
    @GET("/creation/v2/mouthBaseConf")
    Object fetchLipSyncConfig(Continuation<? super BaseResp2<LipSyncConfigResp>> continuation);

    // 开启/关闭防沉迷开关
    @Headers({"Content-Type: application/json"})
    @POST("/users/openCloseChild")
    Object openCloseChild(@Body Object object, Continuation<? super BaseResp2<OpenCloseChildData>> continuation);

    // 生成口型数字人
    @Headers({"Content-Type: application/json"})
    @POST("/creation/v2/generateMouth")
    Object generateLipSync(@Body GenerateLipSyncParams generateLipSyncParams, Continuation<? super GenerateLipSyncResp> continuation);


    // 提交举报
    @Headers({"Content-Type: application/json"})
    @POST("/creation/reportCreation")
    Object reportCreation(@Body Object object,  Continuation<? super BaseResp<Integer>> continuation);

    // 获取播放列表
    @GET("/creation/play/playList")
    @Headers({"Content-Type: application/json"})
    Object playList(Continuation<? super BaseResp2<PlayListData>> continuation);

    // 按分类获取全部模板
    @GET("/creation/template/allTemplateByClass")
    @Headers({"Content-Type: application/json"})
    Object allTemplateByClass(@Query("classId") int classId, Continuation<? super BaseResp2<List<HomeTemplate>>> continuation);


    // 按分类获取全部模板（v3-1）
    @GET("/creation/v3-1/template/allTemplateByClass")
    @Headers({"Content-Type: application/json"})
    Object allTemplateByClassV31(@Query("classId") int classId, Continuation<? super BaseResp2<TemplatesByClass>> continuation);

    /**
     * Template generation on the path with no version segment takes TemplateVideoParams rather
     * than the V31 parameters. It still returns the same TemplateVideoResp as aiPhotography and
     * photoDance.
     */
    @POST("/creation/template/generateVideo")
    @Headers({"Content-Type: application/json"})
    Object generateVideoByTemplate(@Body TemplateVideoParams object, Continuation<? super TemplateVideoResp> continuation);

    /**
     * Not wrapped in Response, so a non-2xx status throws HttpException from the suspend call.
     */
    @GET("/creation/template/indexTemplate")
    @Headers({"Content-Type: application/json"})
    Object indexTemplate(Continuation<? super BaseResp2<HomTemplatesData>> continuation);

    /**
     * Takes no parameters, and the result is a plain String inside BaseResp2.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/users/oaidBook")
    Object getoaidCert(Continuation<? super BaseResp2<String>> continuation);


    //请求引导框数据(点数/vip)
    @GET("/order/order/floatList")
    @Headers({"Content-Type: application/json"})
    Object floatList(Continuation<? super BaseResp2<List<FloatListData>>> continuation);

    // 用户埋点
    @GET("/creation/v3-1/template/recordBrowseTemp")
    @Headers({"Content-Type: application/json"})
    Object lookTempReport(
            @Query("templateId") Integer templateId,
            @Query("templatePageId") Integer templatePageId,
            @Query("behaviorType") int behaviorType,
            Continuation<? super BaseResp2<Object>> continuation
    );

    /**
     * Declares no Content-Type header, which a GET without a body does not need.
     */
    @GET("/creation/v3-1/template/proposTempPop")
    Object homeReCommendTemple(Continuation<? super BaseResp2<HomeRecommendTempleData>> continuation);

    /**
     * templateId and classId are boxed Integers, so passing null drops that parameter from the URL
     * instead of sending a value. For example, (12, null) requests ?templateId=12 only.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/creation/v3-1/template/getTempInfoDouble")
    Object getTempInfoV2Double(
            @Query("templateId") Integer templateId,
            @Query("classId") Integer classId,
            Continuation<? super BaseResp2<TemplateInfoDataV2Double>> continuation
    );

    /**
     * Mirrors getTempInfoV2Double, including the dropping of a null query value, but calls
     * getTempInfoSingle and decodes into TemplateInfoDataV2Single.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/creation/v3-1/template/getTempInfoSingle")
    Object getTempInfoV2Single(
            @Query("templateId") Integer templateId,
            @Query("classId") Integer classId,
            Continuation<? super BaseResp2<TemplateInfoDataV2Single>> continuation
    );

    /**
     * Takes no inputs and returns a BaseResp2 payload. As a plain-body suspend function it throws
     * HttpException on a non-2xx status.
     */
    @GET("/creation/template/bannerList")
    @Headers({"Content-Type: application/json"})
    Object bannerList(Continuation<? super BaseResp2<HomeBannerData>> continuation);

    /**
     * Uses the v3 path segment, unlike the unversioned bannerList above.
     */
    @GET("/creation/v3/danceTemplate")
    @Headers({"Content-Type: application/json"})
    Object danceTemplate(Continuation<? super BaseResp2<DanceTemplateData>> continuation);

    /**
     * Wraps AppAuditChannel in BaseResp, not BaseResp2, so callers read it through that wrapper's
     * fields.
     */
    @GET("/users/audit/getAppAuditChannel")
    @Headers({"Content-Type: application/json"})
    Object getAppAuditChannel(Continuation<? super BaseResp<AppAuditChannel>> continuation);

    /**
     * Returns a Call instead of suspending, so nothing is sent until the caller runs execute(),
     * which blocks and is barred on Android's main thread, or enqueue(), which uses a callback. A
     * Call runs only once, so a retry needs clone().
     */
    @GET("/users/audit/indexOrVipPage")
    @Headers({"Content-Type: application/json"})
    Call<BaseResp2<IndexOrVipPageData>> indexOrVipPage();

    // 余额明细
    @POST("/balance/userBalance/balanceDetailPage")
    @Headers({"Content-Type: application/json"})
    Object balanceDetailPage(@Body BalanceDetailParams balanceDetailParams, Continuation<? super BaseResp2<PointRecordList>> continuation);

}
