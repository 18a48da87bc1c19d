package com.mm.michat.call.entity;

//操作类型
public enum OperationType {
    // 通话相关
    LoudSpeaker, //扬声器
    /**
     * Constants are used by name only; no ordinal or value is read in this file, so adding entries
     * does not shift any stored code here.
     */
    Beauty, //美颜
    Muted, //静音
    Packup, //收起
    Hangup, //挂断
    Reject,//拒绝
    ChangeCamera, //转换摄像
    Accept, // 接听
    QuickReply, //快捷回复
    SendGift,// 赠送礼物
    CloseCamear, // 关闭摄像头
    Follow, // 关注

    //模拟拨出用户接听拒接
    SimulaterAccept,
    SimulaterReject,

    // 拨出女性用户界面相关
    BeginMatching, //开始匹配

    FinishMatching, // 完成比赛
    BackMatching, // 回退
    ShowRule, // 显示比赛规则

    // 被邀请用户界面操作
    AcceptMatching, // 接受
    RejectMatching, // 拒绝
}
