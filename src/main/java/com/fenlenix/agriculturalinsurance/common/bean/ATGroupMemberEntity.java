/*
 * Holds a member list whose entry type, MembersBean, declares no fields.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.List;

/**
 * 群成员
 */
public class ATGroupMemberEntity {
    private List<MembersBean> members;

    public static class MembersBean {
    }
}
