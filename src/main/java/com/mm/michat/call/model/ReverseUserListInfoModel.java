package com.mm.michat.call.model;

/**
 * One entry of the reverse-call user list (AccountApi parses the list with Gson and keeps it in
 * ReverseCallInfo.alldataList); nothing reads an entry's fields yet.
 */
public class ReverseUserListInfoModel {
}
