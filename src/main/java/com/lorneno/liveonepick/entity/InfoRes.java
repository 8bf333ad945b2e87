/*
 * Carries the identity info reply: a list of ResultObjectBean entries, each holding one person's
 * identity card texts, contact and account handles, and a default flag. The outer class adds only
 * that list on top of BaseResponse. The entry class is Serializable on its own, so one entry can
 * be carried apart from the reply. Every accessor stores or returns the value as given, with no
 * checks or copying, and unset fields read as null or false.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper listing the user's identity info entries.
 */
public class InfoRes extends BaseResponse {

    /**
     * Null until set, which is a different state from an empty list; callers need to handle both.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One identity info entry; also the payload of InfoDefRes.
     */
    public static class ResultObjectBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the runtime derives one from the class shape;
         * adding, removing or retyping a field changes it, and entries serialized before the
         * change then fail to read back.
         */
        private String id;
        private String idCardName;
        private String idCardNo;
        private String email;
        private String wechat;
        private String qq;
        private String weibo;
        private String taobao;
        private String alipay;
        private String tieba;
        /**
         * False unless set, so an entry built without this value reads as not the default one.
         */
        private boolean defaultFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getTaobao() {
            return taobao;
        }

        public void setTaobao(String taobao) {
            this.taobao = taobao;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getTieba() {
            return tieba;
        }

        public void setTieba(String tieba) {
            this.tieba = tieba;
        }

        public boolean getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

    }
}
