/*
 * Models a live-room activity response: errno and content, a DataBean of room settings, a list of
 * FirstPunchListBean entries and an EnvelopesInfo block. EnvelopesInfo, its Description entries
 * and FirstPunchListBean implement Parcelable, so they can travel in an Android Bundle or Intent,
 * while DataBean and FloatWindowBean are plain holders. Each Parcelable pairs writeToParcel with a
 * protected Parcel constructor reached through a static CREATOR, and both sides must handle the
 * same fields in the same order.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveActivityEntity {

    private String content;
    private DataBean data;
    private int errno;
    private List<FirstPunchListBean> first_punch_list;
    /**
     * The field is named hongbao_info, but its accessors are getEnvelopesInfo and
     * setEnvelopesInfo, so code that works through accessors and code that reads the field by name
     * see different names.
     */
    private EnvelopesInfo hongbao_info;

    public EnvelopesInfo getEnvelopesInfo() {
        return hongbao_info;
    }

    public void setEnvelopesInfo(EnvelopesInfo hongbao_info) {
        this.hongbao_info = hongbao_info;
    }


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

    public List<FirstPunchListBean> getFirst_punch_list() {
        return first_punch_list;
    }

    public void setFirst_punch_list(List<FirstPunchListBean> first_punch_list) {
        this.first_punch_list = first_punch_list;
    }

    public static class EnvelopesInfo implements Parcelable {

        private String description_title;
        private List<Description> description_faqs;
        /**
         * price_option is neither written in writeToParcel nor read in the Parcel constructor, so
         * an EnvelopesInfo rebuilt from a parcel has it null.
         */
        private List<Integer> price_option;

        /**
         * Reads the title first and then the FAQ list, the same order writeToParcel uses.
         * createTypedArrayList builds a new list and rebuilds each entry through
         * Description.CREATOR, and a list written as null comes back null. Swapping the two reads
         * would make the string read consume the list data.
         */
        protected EnvelopesInfo(Parcel in) {
            description_title = in.readString();
            description_faqs = in.createTypedArrayList(Description.CREATOR);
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

        /**
         * Returns 0 because nothing written to the parcel holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the title before the FAQ list; writeTypedList calls each Description's
            // writeToParcel, so Description's own field order applies inside the list.
            dest.writeString(description_title);
            dest.writeTypedList(description_faqs);
        }

        /**
         * Holds one question and answer pair; the only constructor takes a Parcel, so code outside
         * the package and subclasses gets new instances through CREATOR.
         */
        public static class Description implements Parcelable {

            private String question;
            private String content;

            /**
             * Reads question and then content, matching the order writeToParcel writes them.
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(question);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * EnvelopesInfo passes this CREATOR to createTypedArrayList to rebuild each FAQ entry,
             * and newArray supplies typed arrays of the requested size.
             */
            public static final Creator<Description> CREATOR = new Creator<Description>() {
                @Override
                public Description createFromParcel(Parcel in) {
                    return new Description(in);
                }

                @Override
                public Description[] newArray(int size) {
                    return new Description[size];
                }
            };
        }

        /**
         * Parcelable requires a public static CREATOR to unparcel an EnvelopesInfo;
         * createFromParcel delegates straight to the protected Parcel constructor.
         */
        public static final Creator<EnvelopesInfo> CREATOR = new Creator<EnvelopesInfo>() {
            @Override
            public EnvelopesInfo createFromParcel(Parcel in) {
                return new EnvelopesInfo(in);
            }

            @Override
            public EnvelopesInfo[] newArray(int size) {
                return new EnvelopesInfo[size];
            }
        };
    }

    /**
     * Groups the room settings: the luck_nums count and several int switches, the treasure chest
     * URL and its string marks, a list of floating windows and one bottom window.
     */
    public static class DataBean {

        private int luck_nums;
        private String treasure_chest_url;
        /**
         * is_luck_menu, is_luck_local and is_emoticon are primitive ints that read 0 until set.
         */
        private int is_luck_menu;
        private String lunck_whell;
        private int is_luck_local;
        private int is_emoticon;
        private List<String> treasure_chest_mark;
        /**
         * float_window and bottom_window share the FloatWindowBean type: the first is a list, the
         * second a single entry, and both stay null until set.
         */
        private List<FloatWindowBean> float_window;
        private FloatWindowBean bottom_window;

        public int getLuck_nums() {
            return luck_nums;
        }

        public void setLuck_nums(int luck_nums) {
            this.luck_nums = luck_nums;
        }

        public String getTreasure_chest_url() {
            return treasure_chest_url;
        }

        public void setTreasure_chest_url(String treasure_chest_url) {
            this.treasure_chest_url = treasure_chest_url;
        }

        public int getIs_luck_menu() {
            return is_luck_menu;
        }

        public void setIs_luck_menu(int is_luck_menu) {
            this.is_luck_menu = is_luck_menu;
        }

        public String getLunck_whell() {
            return lunck_whell;
        }

        public void setLunck_whell(String lunck_whell) {
            this.lunck_whell = lunck_whell;
        }

        public int getIs_luck_local() {
            return is_luck_local;
        }

        public void setIs_luck_local(int is_luck_local) {
            this.is_luck_local = is_luck_local;
        }

        public int getIs_emoticon() {
            return is_emoticon;
        }

        public void setIs_emoticon(int is_emoticon) {
            this.is_emoticon = is_emoticon;
        }

        public List<String> getTreasure_chest_mark() {
            return treasure_chest_mark;
        }

        public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
            this.treasure_chest_mark = treasure_chest_mark;
        }

        public List<FloatWindowBean> getFloat_window() {
            return float_window;
        }

        public void setFloat_window(List<FloatWindowBean> float_window) {
            this.float_window = float_window;
        }

        public FloatWindowBean getBottom_window() {
            return bottom_window;
        }

        public void setBottom_window(FloatWindowBean bottom_window) {
            this.bottom_window = bottom_window;
        }

        /**
         * Each window entry has an int type that reads 0 until set, plus title, img_url, url and
         * anchor_show strings.
         */
        public static class FloatWindowBean {

            private int type;
            private String title;
            private String img_url;
            private String url;
            private String anchor_show;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAnchor_show() {
                return anchor_show;
            }

            public void setAnchor_show(String anchor_show) {
                this.anchor_show = anchor_show;
            }
        }
    }

    /**
     * Holds three strings, name, num and validity, and writes them to a parcel in exactly that
     * order.
     */
    public static class FirstPunchListBean implements Parcelable {
        private String name;
        /**
         * num is kept as a string, so any numeric use needs a parse first.
         */
        private String num;
        private String validity;

        /**
         * Reads name, num and validity in the order writeToParcel writes them; any mismatch would
         * shift each value into the wrong field.
         */
        protected FirstPunchListBean(Parcel in) {
            name = in.readString();
            num = in.readString();
            validity = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(num);
            dest.writeString(validity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        /**
         * Parcelable requires this CREATOR; createFromParcel delegates to the protected
         * constructor, which is otherwise reachable only from the package or subclasses.
         */
        public static final Creator<FirstPunchListBean> CREATOR = new Creator<FirstPunchListBean>() {
            @Override
            public FirstPunchListBean createFromParcel(Parcel in) {
                return new FirstPunchListBean(in);
            }

            @Override
            public FirstPunchListBean[] newArray(int size) {
                return new FirstPunchListBean[size];
            }
        };
    }

}
