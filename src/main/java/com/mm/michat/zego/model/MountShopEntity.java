/*
 * Models a shop listing as a tree of Parcelable beans that can be passed between Android
 * components. The root holds errno and content strings, one DataBean and a list of ProductsBean.
 * DataBean holds a popup and a list of TitleBean entries. Each product carries PricesBean and
 * JifenBean lists, and each price carries a ModeschongBean list. Every class rebuilds itself in
 * its Parcel constructor by reading fields in exactly the order its writeToParcel wrote them,
 * handing nested objects and lists to the child's CREATOR, so one writeToParcel on the root walks
 * the whole tree depth first. Apart from parcelling, the classes are getters and setters with no
 * checks on their values.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree. Its only constructor takes a Parcel and is protected, so code outside this
 * package and its subclasses gets instances through CREATOR.
 */
public class MountShopEntity implements Parcelable {
    private String errno;
    private String content;
    private DataBean data;
    private List<ProductsBean> products;


    /**
     * Reads in the same order writeToParcel writes: two strings, then the DataBean, then the
     * product list. Changing one side without the other shifts every later read onto the wrong
     * bytes.
     */
    protected MountShopEntity(Parcel in) {
        errno = in.readString();
        content = in.readString();
        // readParcelable first reads the class name that writeParcelable stored and uses this
        // class loader to resolve it; a null written on the other side comes back as null here.
        data = in.readParcelable(DataBean.class.getClassLoader());
        // Reads the element count written by writeTypedList and builds each element through
        // ProductsBean.CREATOR. A count of -1, written for a null list, yields null, while a count
        // of 0 yields an empty list.
        products = in.createTypedArrayList(ProductsBean.CREATOR);
    }

    /**
     * The Parcelable contract requires this static field, and the platform looks it up by name to
     * unparcel the class and to allocate arrays of it.
     */
    public static final Creator<MountShopEntity> CREATOR = new Creator<MountShopEntity>() {
        @Override
        public MountShopEntity createFromParcel(Parcel in) {
            return new MountShopEntity(in);
        }

        // Returns an array whose slots all start as null; the platform fills them afterwards.
        @Override
        public MountShopEntity[] newArray(int size) {
            return new MountShopEntity[size];
        }
    };

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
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
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * entity and in whatever writeToParcel later writes.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Returns 0 because no field in this tree holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The flags are passed on only
     * to the nested DataBean, because writeTypedList takes none.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(errno);
        parcel.writeString(content);
        // Records DataBean's class name ahead of its fields so the reader can find the matching
        // CREATOR; a null data is written as a marker and read back as null.
        parcel.writeParcelable(data, i);
        // Writes the product count followed by each product's own writeToParcel. For example, two
        // products give the count 2 and then two ProductsBean blocks, each carrying its own price
        // and jifen lists.
        parcel.writeTypedList(products);
    }

    /**
     * Page-level block of the shop data: three strings, an optional PopupBean and a list of
     * TitleBean entries, parcelled in that order.
     */
    public static class DataBean implements Parcelable{

        private String adheight;
        private String mainadurl;
        private String statutext;
        private PopupBean popup;
        private List<TitleBean> title;


        /**
         * Mirrors writeToParcel field for field: adheight, mainadurl, statutext, then popup, then
         * the title list.
         */
        protected DataBean(Parcel in) {
            adheight = in.readString();
            mainadurl = in.readString();
            statutext = in.readString();
            // Resolves the class name stored by writeParcelable with PopupBean's class loader; a
            // popup written as null is read back as null.
            popup = in.readParcelable(PopupBean.class.getClassLoader());
            // A title list written as null comes back null, not empty, so readers of getTitle must
            // handle both.
            title = in.createTypedArrayList(TitleBean.CREATOR);
        }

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

        public String getAdheight() {
            return adheight;
        }

        public void setAdheight(String adheight) {
            this.adheight = adheight;
        }

        public String getMainadurl() {
            return mainadurl;
        }

        public void setMainadurl(String mainadurl) {
            this.mainadurl = mainadurl;
        }

        public String getStatutext() {
            return statutext;
        }

        public void setStatutext(String statutext) {
            this.statutext = statutext;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        /**
         * Returns the live list, so edits made through it change what this bean later parcels.
         */
        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with the Parcel constructor above, so a new field has to be
         * added at the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(adheight);
            parcel.writeString(mainadurl);
            parcel.writeString(statutext);
            parcel.writeParcelable(popup, i);
            parcel.writeTypedList(title);
        }

        /**
         * Leaf bean of three strings, button, content and url, with no nested objects.
         */
        public static class PopupBean implements Parcelable {

            private String button;
            private String content;
            private String url;

            /**
             * Reads button, content and url in the order writeToParcel writes them.
             */
            protected PopupBean(Parcel in) {
                button = in.readString();
                content = in.readString();
                url = in.readString();
            }

            public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
                @Override
                public PopupBean createFromParcel(Parcel in) {
                    return new PopupBean(in);
                }

                @Override
                public PopupBean[] newArray(int size) {
                    return new PopupBean[size];
                }
            };

            /**
             * getButtom and setButtom read and write the button field, which is also the first
             * value parcelled.
             */
            public String getButtom() {
                return button;
            }

            public void setButtom(String buttom) {
                this.button = buttom;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(button);
                parcel.writeString(content);
                parcel.writeString(url);
            }
        }

        /**
         * One entry of the DataBean title list: four strings parcelled in declaration order (key,
         * money_name, money_sum, name). money_sum stays a string and is never parsed here.
         */
        public static class TitleBean implements Parcelable{

            private String key;
            private String money_name;
            private String money_sum;
            private String name;

            /**
             * Reads key, money_name, money_sum and name in the order writeToParcel writes them.
             */
            protected TitleBean(Parcel in) {
                key = in.readString();
                money_name = in.readString();
                money_sum = in.readString();
                name = in.readString();
            }

            public static final Creator<TitleBean> CREATOR = new Creator<TitleBean>() {
                @Override
                public TitleBean createFromParcel(Parcel in) {
                    return new TitleBean(in);
                }

                @Override
                public TitleBean[] newArray(int size) {
                    return new TitleBean[size];
                }
            };

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getMoney_name() {
                return money_name;
            }

            public void setMoney_name(String money_name) {
                this.money_name = money_name;
            }

            public String getMoney_sum() {
                return money_sum;
            }

            public void setMoney_sum(String money_sum) {
                this.money_sum = money_sum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(key);
                parcel.writeString(money_name);
                parcel.writeString(money_sum);
                parcel.writeString(name);
            }
        }
    }

    /**
     * A purchasable product made of eleven strings followed by two nested lists, prices and jifen,
     * whose elements each parcel themselves.
     */
    public static class ProductsBean implements Parcelable{

        /**
         * One price option of a product. Its parcel order differs from its field declarations:
         * otherTitle is read and written before the modeschong list, even though modeschong is
         * declared first.
         */
        public static class PricesBean implements Parcelable {

            private String priceid;
            private String name;
            private String name_color;
            private String url;
            private String money;
            private String orgin_money;
            private String validity;

            private String appstore_buyid;
            private String modes;
            private String title;
            private List<ModeschongBean> modeschong;
            private String otherTitle;


            /**
             * Reads eleven strings and then the ModeschongBean list. Unlike most constructors in
             * this tree it is public, so callers can build one straight from a Parcel.
             */
            public PricesBean(Parcel in) {
                priceid = in.readString();
                name = in.readString();
                name_color = in.readString();
                url = in.readString();
                money = in.readString();
                orgin_money = in.readString();
                validity = in.readString();
                appstore_buyid = in.readString();
                modes = in.readString();
                title = in.readString();
                // otherTitle must stay before the list read, because writeToParcel writes it at
                // that position.
                otherTitle = in.readString();
                // A null modeschong written by writeTypedList comes back null rather than empty.
                modeschong = in.createTypedArrayList(ModeschongBean.CREATOR);
            }

            public static final Creator<PricesBean> CREATOR = new Creator<PricesBean>() {
                @Override
                public PricesBean createFromParcel(Parcel in) {
                    return new PricesBean(in);
                }

                @Override
                public PricesBean[] newArray(int size) {
                    return new PricesBean[size];
                }
            };

            public String getPriceid() {
                return priceid;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_color() {
                return name_color;
            }

            public void setName_color(String name_color) {
                this.name_color = name_color;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * money and orgin_money are kept as strings, and nothing in this class parses them or
             * compares them.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getOrgin_money() {
                return orgin_money;
            }

            public void setOrgin_money(String orgin_money) {
                this.orgin_money = orgin_money;
            }

            public String getValidity() {
                return validity;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            public String getAppstore_buyid() {
                return appstore_buyid;
            }

            public void setAppstore_buyid(String appstore_buyid) {
                this.appstore_buyid = appstore_buyid;
            }

            public String getModes() {
                return modes;
            }

            public void setModes(String modes) {
                this.modes = modes;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOtherTitle() {
                return otherTitle;
            }

            public void setOtherTitle(String otherTitle) {
                this.otherTitle = otherTitle;
            }

            public List<ModeschongBean> getModeschong() {
                return modeschong;
            }

            public void setModeschong(List<ModeschongBean> modeschong) {
                this.modeschong = modeschong;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same eleven strings in the same order the constructor reads them, then
             * the ModeschongBean list; the flags argument is not used.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(priceid);
                parcel.writeString(name);
                parcel.writeString(name_color);
                parcel.writeString(url);
                parcel.writeString(money);
                parcel.writeString(orgin_money);
                parcel.writeString(validity);
                parcel.writeString(appstore_buyid);
                parcel.writeString(modes);
                parcel.writeString(title);
                parcel.writeString(otherTitle);
                parcel.writeTypedList(modeschong);

            }

            /**
             * Leaf of the tree: three strings, chong_name, chong_type and chong_img, with no
             * nested data.
             */
            public static class ModeschongBean implements Parcelable{

                private String chong_name;
                private String chong_type;
                private String chong_img;


                /**
                 * Reads chong_name, chong_type and chong_img in the order writeToParcel writes
                 * them.
                 */
                protected ModeschongBean(Parcel in) {
                    chong_name = in.readString();
                    chong_type = in.readString();
                    chong_img = in.readString();
                }

                public static final Creator<ModeschongBean> CREATOR = new Creator<ModeschongBean>() {
                    @Override
                    public ModeschongBean createFromParcel(Parcel in) {
                        return new ModeschongBean(in);
                    }

                    @Override
                    public ModeschongBean[] newArray(int size) {
                        return new ModeschongBean[size];
                    }
                };

                public String getChong_name() {
                    return chong_name;
                }

                public void setChong_name(String chong_name) {
                    this.chong_name = chong_name;
                }

                public String getChong_type() {
                    return chong_type;
                }

                public void setChong_type(String chong_type) {
                    this.chong_type = chong_type;
                }

                public String getChong_img() {
                    return chong_img;
                }

                public void setChong_img(String chong_img) {
                    this.chong_img = chong_img;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(chong_name);
                    parcel.writeString(chong_type);
                    parcel.writeString(chong_img);
                }
            }
        }


        /**
         * Every scalar field of a product is a String, including money and isOtherPay, and nothing
         * here parses them.
         */
        private String productid;
        private String name;
        private String money;
        private String label;
        private String name_next;
        private String hint;
        private String url;
        private String svga_url;
        private String lager_url;
        private String back_color;
        private String isOtherPay;

        private List<PricesBean> prices;

        private  List<JifenBean> jifen;

        /**
         * Reads the eleven strings, then prices, then jifen, matching writeToParcel. Swapping the
         * two list reads would hand PricesBean.CREATOR the jifen data.
         */
        protected ProductsBean(Parcel in) {
            productid = in.readString();
            name = in.readString();
            money = in.readString();
            label = in.readString();
            name_next = in.readString();
            hint = in.readString();
            url = in.readString();
            svga_url = in.readString();
            lager_url = in.readString();
            back_color = in.readString();
            isOtherPay = in.readString();
            // Builds each price through PricesBean.CREATOR, which in turn reads its own
            // ModeschongBean list, so this one call can consume two nested levels of the parcel.
            prices = in.createTypedArrayList(PricesBean.CREATOR);
            jifen = in.createTypedArrayList(JifenBean.CREATOR);
        }

        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel in) {
                return new ProductsBean(in);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getName_next() {
            return name_next;
        }

        public void setName_next(String name_next) {
            this.name_next = name_next;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public void setSvga_url(String svga_url) {
            this.svga_url = svga_url;
        }
        public String getLager_url() {
            return lager_url;
        }

        public void setLager_url(String lager_url) {
            this.lager_url = lager_url;
        }

        public String getBack_color() {
            return back_color;
        }

        public void setBack_color(String back_color) {
            this.back_color = back_color;
        }

        public String getIsOtherPay() {
            return isOtherPay;
        }

        public void setIsOtherPay(String isOtherPay) {
            this.isOtherPay = isOtherPay;
        }

        /**
         * Returns the stored list itself, so edits made through it reach what writeToParcel
         * writes.
         */
        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<JifenBean> getJifen() {
            return jifen;
        }

        public void setJifen(List<JifenBean> jifen) {
            this.jifen = jifen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eleven strings, then the prices list, then the jifen list, in the order the
         * constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(productid);
            parcel.writeString(name);
            parcel.writeString(money);
            parcel.writeString(label);
            parcel.writeString(name_next);
            parcel.writeString(hint);
            parcel.writeString(url);
            parcel.writeString(svga_url);
            parcel.writeString(lager_url);
            parcel.writeString(back_color);
            parcel.writeString(isOtherPay);
            // For each price, PricesBean.writeToParcel appends its own ModeschongBean list before
            // the next price starts.
            parcel.writeTypedList(prices);
            // Written last. A null jifen is recorded as the count -1 and read back as null.
            parcel.writeTypedList(jifen);
        }

        /**
         * Five strings parcelled in declaration order: button, money, priceid, unit and validity.
         * Like PricesBean, its Parcel constructor is public.
         */
        public static class JifenBean implements Parcelable {

            private String button;
            private String money;
            private String priceid;
            private String unit;
            private String validity;

            /**
             * Reads button, money, priceid, unit and validity in the order writeToParcel writes
             * them.
             */
            public JifenBean(Parcel in) {
                button = in.readString();
                money = in.readString();
                priceid = in.readString();
                unit = in.readString();
                validity = in.readString();
            }

            public static final Creator<JifenBean> CREATOR = new Creator<JifenBean>() {
                @Override
                public JifenBean createFromParcel(Parcel in) {
                    return new JifenBean(in);
                }

                @Override
                public JifenBean[] newArray(int size) {
                    return new JifenBean[size];
                }
            };

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPriceid() {
                return priceid;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValidity() {
                return validity;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(button);
                parcel.writeString(money);
                parcel.writeString(priceid);
                parcel.writeString(unit);
                parcel.writeString(validity);
            }
        }

    }
}
