/*
 * Holds a room red-envelope response as a tree of Parcelable objects: a status code, a message
 * text, user, room and envelope ids, and a nested DataBean with a title, a FAQ list, price options
 * and a list of envelope entries. Writing the outer object writes its scalars and then hands
 * DataBean to writeParcelable, which in turn writes its typed lists of Description and
 * HongbaoBean. Reading runs the same chain through each class's CREATOR and Parcel constructor. At
 * every level the read order has to match the write order exactly, because a Parcel has no field
 * names, only a sequence of values.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 储存 房间内红包 相关信息实体
 */

public class RedEnvelopesEntity implements Parcelable {

    /**
     * 返回信息
     */
    private int errno;
    /**
     * 提示信息
     */
    private String content;
    /**
     * 红包信息实体
     */
    private DataBean data;
    /**
     * 红包使用的user_id 信息
     */
    private String user_id;
    /**
     * 红包所在的room_id信息
     */
    private String room_id;
    /**
     * 红包 id号
     */
    private String envelopes_id;

    /**
     * Leaves errno at 0 and every reference field null until the setters fill them.
     */
    public RedEnvelopesEntity() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: errno, content, user_id,
     * room_id, envelopes_id, data. Adding, removing or reordering a field on one side without the other
     * shifts every later read onto the wrong value.
     */
    protected RedEnvelopesEntity(Parcel in) {
        errno = in.readInt();
        content = in.readString();
        user_id = in.readString();
        room_id = in.readString();
        envelopes_id = in.readString();
        // Passing DataBean's class loader lets the nested class be found when the Parcel is
        // unmarshalled; if writeToParcel wrote a null data, this returns null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    /**
     * The framework finds this static field by its exact name CREATOR when it rebuilds objects
     * from a Parcel, for example from a Bundle; createFromParcel only delegates to the Parcel
     * constructor.
     */
    public static final Creator<RedEnvelopesEntity> CREATOR = new Creator<RedEnvelopesEntity>() {
        @Override
        public RedEnvelopesEntity createFromParcel(Parcel in) {
            return new RedEnvelopesEntity(in);
        }

        @Override
        public RedEnvelopesEntity[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new RedEnvelopesEntity[size];
        }
    };

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Write order must mirror the Parcel constructor. errno goes in as an int, the string fields
     * go in as strings, which may be null, and data goes in last as a Parcelable, which may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(content);
        dest.writeString(user_id);
        dest.writeString(room_id);
        dest.writeString(envelopes_id);
        // writeParcelable records DataBean's class name before calling its writeToParcel, which is
        // why the reading side needs a class loader rather than a CREATOR; flags are passed down
        // unchanged.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are among the written values; the
        // nested classes return the same.
        return 0;
    }

    /**
     * 用户红包信息实体类
     */
    public static class DataBean implements Parcelable {

        /**
         * 描述标题
         */
        private String description_title;
        /**
         * 描述信息
         */
        private List<Description> description_faqs;
        /**
         * 红包 价格
         */
        private List<Integer> price_option;
        /**
         * 房间内红包信息
         */
        private List<HongbaoBean> hongbao;

        /**
         * Reads description_title, then the faqs list, then the price_option list, then the hongbao list, matching
         * writeToParcel. createTypedArrayList gives back null when a null list was written, so
         * callers must allow for null lists.
         */
        protected DataBean(Parcel in) {
            description_title = in.readString();
            description_faqs = in.createTypedArrayList(Description.CREATOR);
            // readArrayList restores the type-tagged values that writeList wrote, so the elements
            // come back as boxed Integers; the Integer class loader is enough for that, and the
            // result is assigned to List<Integer> without a checked cast.
            price_option = in.readArrayList(Integer.class.getClassLoader());
            hongbao = in.createTypedArrayList(HongbaoBean.CREATOR);
        }

        public String getDescription_title() {
            return description_title;
        }

        public void setDescription_title(String description_title) {
            this.description_title = description_title;
        }

        public List<Description> getDescription_faqs() {
            return description_faqs;
        }

        public void setDescription_faqs(List<Description> description_faqs) {
            this.description_faqs = description_faqs;
        }

        public List<Integer> getPrice_option() {
            return price_option;
        }

        public void setPrice_option(List<Integer> price_option) {
            this.price_option = price_option;
        }

        public List<HongbaoBean> getHongbao() {
            return hongbao;
        }

        public void setHongbao(List<HongbaoBean> hongbao) {
            this.hongbao = hongbao;
        }

        /**
         * Used by the reading side through the class loader given in readParcelable, and by any
         * code that parcels a DataBean on its own.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four writes must stay in the same order as the four reads in the Parcel
            // constructor above: title, FAQs, prices, envelopes.
            dest.writeString(description_title);
            // writeTypedList writes only a count and each element's own fields, with no class
            // name, so the reader has to name the element type itself; this is why the constructor
            // passes Description.CREATOR.
            dest.writeTypedList(description_faqs);
            // Unlike the typed lists, writeList tags each element with its type, which is what
            // lets readArrayList read it back without a CREATOR.
            dest.writeList(price_option);
            // Paired with createTypedArrayList(HongbaoBean.CREATOR); a null list written here is
            // read back as null, not as an empty list.
            dest.writeTypedList(hongbao);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 用户红包 描述信息
         */
        public static class Description implements Parcelable {

            /**
             * 描述问题
             */
            private String question;
            /**
             * 描述内容
             */
            private String content;

            /**
             * Reads question and then content, the same order that writeToParcel writes them in;
             * both may be null.
             */
            protected Description(Parcel in) {
                question = in.readString();
                content = in.readString();
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Referenced by DataBean's constructor, which reads the whole FAQ list element by
             * element through this creator.
             */
            public static final Parcelable.Creator<Description> CREATOR = new Parcelable.Creator<Description>() {
                @Override
                public Description createFromParcel(Parcel in) {
                    return new Description(in);
                }

                @Override
                public Description[] newArray(int size) {
                    return new Description[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(question);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * 用户红包信息实体类
         */
        public static class HongbaoBean implements Parcelable {

            /**
             *  是否 领取过红包
             */
            private int gethongbao;
            private int num;
            private String send_type;
            /**
             * 开始 发送红包时间
             */
            private String start_time;
            /**
             * 停留 时长
             */
            private int keep_time;
            private String end_time;
            private int countdown;
            /**
             * 发送用户 昵称
             */
            private String nickname;
            /**
             * 发送用户 头像
             */
            private String headpho;
            /**
             * 红包 id
             */
            private String hongbaoid;
            /**
             * 房间内 红包 持续时间
             */
            private int inherent_time;

            /**
             * Eleven values are read here, five ints and six strings, and their order differs from
             * the field declarations: inherent_time comes right after countdown and before
             * nickname. Only the pairing with writeToParcel matters, so a new field must be added
             * at the same position on both sides.
             */
            protected HongbaoBean(Parcel in) {
                gethongbao = in.readInt();
                num = in.readInt();
                send_type = in.readString();
                start_time = in.readString();
                keep_time = in.readInt();
                end_time = in.readString();
                countdown = in.readInt();
                // Read here rather than in its declared position, matching the write right after
                // countdown.
                inherent_time = in.readInt();
                nickname = in.readString();
                headpho = in.readString();
                hongbaoid = in.readString();
            }

            public int getGethongbao() {
                return gethongbao;
            }

            public void setGethongbao(int gethongbao) {
                this.gethongbao = gethongbao;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public int getKeep_time() {
                return keep_time;
            }

            public int getInherent_time() {
                return inherent_time;
            }

            public void setInherent_time(int inherent_time) {
                this.inherent_time = inherent_time;
            }

            public void setKeep_time(int keep_time) {
                this.keep_time = keep_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public String getHongbaoid() {
                return hongbaoid;
            }

            public void setHongbaoid(String hongbaoid) {
                this.hongbaoid = hongbaoid;
            }

            /**
             * Referenced by DataBean's constructor, which rebuilds the hongbao list through this
             * creator.
             */
            public static final Creator<HongbaoBean> CREATOR = new Creator<HongbaoBean>() {
                @Override
                public HongbaoBean createFromParcel(Parcel in) {
                    return new HongbaoBean(in);
                }

                @Override
                public HongbaoBean[] newArray(int size) {
                    return new HongbaoBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirrors the constructor value for value: gethongbao, num, send_type, start_time,
                // keep_time, end_time, countdown, inherent_time, nickname, headpho, hongbaoid.
                dest.writeInt(gethongbao);
                dest.writeInt(num);
                dest.writeString(send_type);
                dest.writeString(start_time);
                dest.writeInt(keep_time);
                dest.writeString(end_time);
                dest.writeInt(countdown);
                dest.writeInt(inherent_time);
                dest.writeString(nickname);
                dest.writeString(headpho);
                dest.writeString(hongbaoid);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

}
