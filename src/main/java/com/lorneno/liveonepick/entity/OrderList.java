/*
 * Models the paged order list reply as nested beans: the wrapper's resultObject holds a list of
 * ListBean orders, and each order holds its address, delivery, fan club, product and payment
 * fields plus lists of AdditionalInfosBean extra fields and DetailsBean lines. DetailsBean repeats
 * most order-level fields, so a line can be shown or passed on by itself; nothing here holds a
 * reference from a line back to its ListBean, so copying those values in is up to the caller.
 * Every accessor stores or returns the value as given, with no checks or copying, and unset fields
 * read as Java's null, 0 or false.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper for a page of orders. The nested ListBean and DetailsBean are the order
 * model used across the order screens.
 */
public class OrderList extends BaseResponse {

    /**
     * Null until set, which is a different state from a page with an empty list.
     */
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One page of orders.
     */
    public static class ResultObjectBean {

        /**
         * getList returns this same list, not a copy, so adding or removing through it changes the
         * page.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order.
         */
        public static class ListBean {

            /**
             * DetailsBean has both orderId and idP; going by its field comment, idP is the one
             * that holds this order's id for a line.
             */
            private String id;
            /**
             * Kept apart from id; the orderNo copy in DetailsBean is a separate field and does not
             * follow changes made here.
             */
            private String orderNo;
            /**
             * All three times are raw text with no parsing or format check, so comparing or
             * showing them needs the caller to parse them first.
             */
            private String createTime;
            private String payTime;
            private String updateTime;
            private String userId;
            /**
             * Each place is held as a name plus a code; each setter changes only one of the pair,
             * so update both together to keep them matching.
             */
            private String province;
            private String provinceCode;
            private String city;
            private String cityCode;
            private String district;
            private String districtCode;
            /**
             * Street part of the address; it stands beside the province, city and district fields
             * rather than including them.
             */
            private String detailedAddress;
            private String postCode;
            /**
             * Recipient name and phone travel with the address and are copied into DetailsBean as
             * separate fields.
             */
            private String realName;
            private String phone;
            /**
             * Delivery fields are all text; deliverErrorStatus is a String, unlike the int status
             * below, so compare it as text.
             */
            private String deliveryCompanyName;
            private String deliveryCompanySn;
            private String deliveryTrackingNo;
            private String deliverErrorStatus;
            /**
             * Fan club id, image and name are three independent fields, so changing the id does
             * not update the name or image.
             */
            private String fanClubId;
            private String fanClubImg;
            private String fanClubName;
            /**
             * Order-level product fields sit beside the per-line product fields in details; the
             * two sets are stored separately.
             */
            private String productId;
            private String productImg;
            private String productName;
            /**
             * Stored next to linkType; nothing in this class checks that the two agree.
             */
            private String linkAddress;
            /**
             * Plain text code; unlike fanImExtInfo below, nothing describes a structure for it.
             */
            private String fanImCustomerCode;
            /**
             * JSON array of Cus entries (customer service groups).
             */
            private String fanImExtInfo;
            /**
             * Order status, -4 to 3.
             */
            private int status;
            /**
             * Int with no range check here; it reads 0 until set.
             */
            private int linkType;
            /**
             * False unless set, so an order built without this value reads as not refunded.
             */
            private boolean refundFlag;
            /**
             * Money values are Strings, not numbers, so sums need parsing first; for example
             * payAmt "12.50" and totalPostage "5.00" must each be parsed before they can be added.
             * Holding text also keeps the value exactly as the server sent it.
             */
            private String payAmt;
            private String totalAmt;
            private String totalPostage;
            /**
             * Item count for the order; 0 until set, and nothing ties it to the size of details.
             */
            private int totalNum;
            /**
             * These three ints carry no range checks; each reads 0 until set.
             */
            private int payType;
            private int payStatus;
            private int source;
            /**
             * Its ArrayList type matches DetailsBean.setAdditionalInfos, so the same object can be
             * passed there directly; both then share one list, and edits through one show in the
             * other.
             */
            private ArrayList<AdditionalInfosBean> additionalInfos;
            /**
             * Order lines; null means none were set, which differs from an empty list.
             */
            private List<DetailsBean> details;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public void setDetailedAddress(String detailedAddress) {
                this.detailedAddress = detailedAddress;
            }

            public String getPostCode() {
                return postCode;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDeliveryCompanyName() {
                return deliveryCompanyName;
            }

            public void setDeliveryCompanyName(String deliveryCompanyName) {
                this.deliveryCompanyName = deliveryCompanyName;
            }

            public String getDeliveryCompanySn() {
                return deliveryCompanySn;
            }

            public void setDeliveryCompanySn(String deliveryCompanySn) {
                this.deliveryCompanySn = deliveryCompanySn;
            }

            public String getDeliveryTrackingNo() {
                return deliveryTrackingNo;
            }

            public void setDeliveryTrackingNo(String deliveryTrackingNo) {
                this.deliveryTrackingNo = deliveryTrackingNo;
            }

            public String getDeliverErrorStatus() {
                return deliverErrorStatus;
            }

            public void setDeliverErrorStatus(String deliverErrorStatus) {
                this.deliverErrorStatus = deliverErrorStatus;
            }

            public String getFanClubId() {
                return fanClubId;
            }

            public void setFanClubId(String fanClubId) {
                this.fanClubId = fanClubId;
            }

            public String getFanClubImg() {
                return fanClubImg;
            }

            public void setFanClubImg(String fanClubImg) {
                this.fanClubImg = fanClubImg;
            }

            public String getFanClubName() {
                return fanClubName;
            }

            public void setFanClubName(String fanClubName) {
                this.fanClubName = fanClubName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }

            public String getFanImCustomerCode() {
                return fanImCustomerCode;
            }

            public void setFanImCustomerCode(String fanImCustomerCode) {
                this.fanImCustomerCode = fanImCustomerCode;
            }

            public String getFanImExtInfo() {
                return fanImExtInfo;
            }

            public void setFanImExtInfo(String fanImExtInfo) {
                this.fanImExtInfo = fanImExtInfo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public boolean isRefundFlag() {
                return refundFlag;
            }

            public void setRefundFlag(boolean refundFlag) {
                this.refundFlag = refundFlag;
            }

            public String getPayAmt() {
                return payAmt;
            }

            public void setPayAmt(String payAmt) {
                this.payAmt = payAmt;
            }

            public String getTotalAmt() {
                return totalAmt;
            }

            public void setTotalAmt(String totalAmt) {
                this.totalAmt = totalAmt;
            }

            public String getTotalPostage() {
                return totalPostage;
            }

            public void setTotalPostage(String totalPostage) {
                this.totalPostage = totalPostage;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            /**
             * Returns the stored list itself, so changes through it change this order's extra
             * fields.
             */
            public ArrayList<AdditionalInfosBean> getAdditionalInfos() {
                return additionalInfos;
            }

            public void setAdditionalInfos(ArrayList<AdditionalInfosBean> additionalInfos) {
                this.additionalInfos = additionalInfos;
            }

            /**
             * Returns the stored list itself; callers that add header, footer or extra info rows
             * to it change the order's own list.
             */
            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            /**
             * One extra field the buyer fills in for the order (names spelled as the server sends them).
             */
            public static class AdditionalInfosBean implements Serializable {

                /**
                 * No serialVersionUID is declared, so the runtime derives one from the class
                 * shape; changing the fields changes it, and objects serialized before the change
                 * no longer read back.
                 */
                private String feildName;
                /**
                 * The value the buyer entered, as text; null until set.
                 */
                private String feildValue;
                /**
                 * Regular expression the value must match.
                 */
                private String fieldReg;
                /**
                 * False unless set, so a field reads as optional when this value was never given.
                 */
                private boolean required;

                public String getFeildName() {
                    return feildName;
                }

                public void setFeildName(String feildName) {
                    this.feildName = feildName;
                }

                public String getFeildValue() {
                    return feildValue;
                }

                public void setFeildValue(String feildValue) {
                    this.feildValue = feildValue;
                }

                /**
                 * The pattern is only stored; nothing in this class matches feildValue against it,
                 * and null means no pattern was given.
                 */
                public String getFieldReg() {
                    return fieldReg;
                }

                public void setFieldReg(String fieldReg) {
                    this.fieldReg = fieldReg;
                }

                public boolean isRequired() {
                    return required;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }

            }

            /**
             * One order line. The order screens also use it as a list row: the order-level fields are
             * copied in, and styleType tells the row kind. Serializable so it can be passed in Intent extras.
             */
            public static class DetailsBean implements Serializable {

                /**
                 * Row kind: 0 an order line from the server, 1 header row, 2 footer row, 5 extra info input row.
                 */
                private int styleType;
                /**
                 * Every field here is a String, int, boolean or an ArrayList of Serializable
                 * AdditionalInfosBean, so default serialization can write the whole row; a new
                 * field of a type that is not Serializable would make writing fail with
                 * NotSerializableException.
                 */
                private String orderId;
                /**
                 * Id of the order this line belongs to.
                 */
                private String idP;
                /**
                 * A copy of the order number for this line, separate from ListBean's field and not
                 * kept in step with it.
                 */
                private String orderNo;
                private String productId;
                private String productImg;
                private String productName;
                /**
                 * SKU id and name stored side by side; changing one does not update the other.
                 */
                private String productSkuId;
                private String productSkuName;
                /**
                 * Unit price as text, so multiplying by num needs parsing first; for example
                 * "9.90" times 3 gives 29.70 only once parsed.
                 */
                private String price;
                /**
                 * Quantity for this line; 0 until set.
                 */
                private int num;
                /**
                 * Kept as text like every money field here; it is not derived from price and num.
                 */
                private String payAmt;
                /**
                 * Goods total of the order this line belongs to.
                 */
                private String totalAmtP;
                /**
                 * Order-level postage and count copied onto the line, so a footer row can show
                 * them without its ListBean.
                 */
                private String totalPostage;
                private int totalNum;
                /**
                 * Same int as ListBean.status; nothing here checks the value against that field's
                 * stated range.
                 */
                private int status;
                /**
                 * False unless set, so a line built without it reads as not refunded.
                 */
                private boolean refundFlag;
                /**
                 * Fan club fields copied from the order so a header row can show the club on its
                 * own.
                 */
                private String fanClubId;
                private String fanClubImg;
                private String fanClubName;
                /**
                 * These four mirror AdditionalInfosBean, so a styleType 5 row can hold one extra
                 * field by itself.
                 */
                private String feildName;
                private String feildValue;
                private String fieldReg;
                /**
                 * False unless set; an extra info row built without it counts as optional.
                 */
                private boolean required;
                /**
                 * Delivery fields copied from the order; like ListBean's, deliverErrorStatus is
                 * text, not an int.
                 */
                private String deliverErrorStatus;
                private String deliveryCompanyName;
                private String deliveryCompanySn;
                private String deliveryTrackingNo;
                /**
                 * Name and code pairs copied from the order; update both of a pair together to
                 * keep them matching.
                 */
                private String province;
                private String provinceCode;
                private String city;
                private String cityCode;
                private String district;
                private String districtCode;
                private String detailedAddress;
                private String postCode;
                /**
                 * Recipient fields copied from the order as independent strings.
                 */
                private String realName;
                private String phone;
                /**
                 * Times kept as raw text with no parsing.
                 */
                private String createTime;
                private String payTime;
                private String updateTime;
                private String userId;
                /**
                 * These ints carry no range checks and read 0 until set.
                 */
                private int payType;
                private int payStatus;
                private int source;
                /**
                 * ArrayList so the field stays Serializable.
                 */
                private ArrayList<AdditionalInfosBean> additionalInfos;

                /**
                 * Declaring DetailsBean(int) removes Java's implicit no-argument constructor, so
                 * this one brings it back; a line made this way starts with styleType 0.
                 */
                public DetailsBean() {
                }

                /**
                 * Sets only the row kind; every other field stays null, 0 or false, so a header or
                 * footer row carries no order data until the caller copies it in.
                 */
                public DetailsBean(int styleType) {
                    this.styleType = styleType;
                }

                /**
                 * Reads 0 unless set, so a line made with the no-argument constructor counts as an
                 * order line from the server.
                 */
                public int getStyleType() {
                    return styleType;
                }

                /**
                 * Changing the kind after construction is allowed; nothing checks that the value
                 * is one of 0, 1, 2 or 5.
                 */
                public void setStyleType(int styleType) {
                    this.styleType = styleType;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getIdP() {
                    return idP;
                }

                /**
                 * Only stores the id text; the row keeps no reference to the ListBean it came
                 * from.
                 */
                public void setIdP(String idP) {
                    this.idP = idP;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getProductImg() {
                    return productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductSkuId() {
                    return productSkuId;
                }

                public void setProductSkuId(String productSkuId) {
                    this.productSkuId = productSkuId;
                }

                public String getProductSkuName() {
                    return productSkuName;
                }

                public void setProductSkuName(String productSkuName) {
                    this.productSkuName = productSkuName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getPayAmt() {
                    return payAmt;
                }

                public void setPayAmt(String payAmt) {
                    this.payAmt = payAmt;
                }

                public String getTotalAmtP() {
                    return totalAmtP;
                }

                /**
                 * Stored as given; nothing recomputes it from the lines' payAmt values.
                 */
                public void setTotalAmtP(String totalAmtP) {
                    this.totalAmtP = totalAmtP;
                }

                public String getTotalPostage() {
                    return totalPostage;
                }

                public void setTotalPostage(String totalPostage) {
                    this.totalPostage = totalPostage;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Same default as ListBean: false unless set.
                 */
                public boolean isRefundFlag() {
                    return refundFlag;
                }

                public void setRefundFlag(boolean refundFlag) {
                    this.refundFlag = refundFlag;
                }

                public String getFanClubId() {
                    return fanClubId;
                }

                public void setFanClubId(String fanClubId) {
                    this.fanClubId = fanClubId;
                }

                public String getFanClubImg() {
                    return fanClubImg;
                }

                public void setFanClubImg(String fanClubImg) {
                    this.fanClubImg = fanClubImg;
                }

                public String getFanClubName() {
                    return fanClubName;
                }

                public void setFanClubName(String fanClubName) {
                    this.fanClubName = fanClubName;
                }

                public String getFeildName() {
                    return feildName;
                }

                public void setFeildName(String feildName) {
                    this.feildName = feildName;
                }

                public String getFeildValue() {
                    return feildValue;
                }

                public void setFeildValue(String feildValue) {
                    this.feildValue = feildValue;
                }

                public String getFieldReg() {
                    return fieldReg;
                }

                public void setFieldReg(String fieldReg) {
                    this.fieldReg = fieldReg;
                }

                public boolean isRequired() {
                    return required;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }

                public String getDeliverErrorStatus() {
                    return deliverErrorStatus;
                }

                public void setDeliverErrorStatus(String deliverErrorStatus) {
                    this.deliverErrorStatus = deliverErrorStatus;
                }

                public String getDeliveryCompanyName() {
                    return deliveryCompanyName;
                }

                public void setDeliveryCompanyName(String deliveryCompanyName) {
                    this.deliveryCompanyName = deliveryCompanyName;
                }

                public String getDeliveryCompanySn() {
                    return deliveryCompanySn;
                }

                public void setDeliveryCompanySn(String deliveryCompanySn) {
                    this.deliveryCompanySn = deliveryCompanySn;
                }

                public String getDeliveryTrackingNo() {
                    return deliveryTrackingNo;
                }

                public void setDeliveryTrackingNo(String deliveryTrackingNo) {
                    this.deliveryTrackingNo = deliveryTrackingNo;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getProvinceCode() {
                    return provinceCode;
                }

                public void setProvinceCode(String provinceCode) {
                    this.provinceCode = provinceCode;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public String getDistrict() {
                    return district;
                }

                public void setDistrict(String district) {
                    this.district = district;
                }

                public String getDistrictCode() {
                    return districtCode;
                }

                public void setDistrictCode(String districtCode) {
                    this.districtCode = districtCode;
                }

                public String getDetailedAddress() {
                    return detailedAddress;
                }

                public void setDetailedAddress(String detailedAddress) {
                    this.detailedAddress = detailedAddress;
                }

                public String getPostCode() {
                    return postCode;
                }

                public void setPostCode(String postCode) {
                    this.postCode = postCode;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getPayTime() {
                    return payTime;
                }

                public void setPayTime(String payTime) {
                    this.payTime = payTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public int getPayType() {
                    return payType;
                }

                public void setPayType(int payType) {
                    this.payType = payType;
                }

                public int getPayStatus() {
                    return payStatus;
                }

                public void setPayStatus(int payStatus) {
                    this.payStatus = payStatus;
                }

                public int getSource() {
                    return source;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                /**
                 * Returns the stored list itself, so changes through it change this row's extra
                 * fields and any ListBean that shares the same list.
                 */
                public ArrayList<AdditionalInfosBean> getAdditionalInfos() {
                    return additionalInfos;
                }

                /**
                 * Stores the reference as given; passing ListBean's list shares it rather than
                 * copying it.
                 */
                public void setAdditionalInfos(ArrayList<AdditionalInfosBean> additionalInfos) {
                    this.additionalInfos = additionalInfos;
                }

            }
        }
    }
}
