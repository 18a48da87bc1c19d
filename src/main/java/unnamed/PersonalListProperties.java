/*
 * Describes the columns of the PersonalListBean table as DBFlow properties for building queries,
 * and maps a column name back to its property. getProperty applies backtick quoting to the name,
 * then matches it against the twenty known columns and throws for anything else.
 * PROPERTY_CONVERTER and the column array both rest on the same constants. A new column therefore
 * has to be added to the constants, the array and the switch together.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalListBean;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PersonalListProperties {
  /**
   * Adapter for DBFlow's content provider support: it turns a column name into a property by
   * delegating to getProperty, so it shares that method's quoting and its exception for unknown
   * names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return PersonalListProperties.getProperty(propertyName);
    }
  };

  /**
   * Only the id column is typed as long; every other column is held as a String property,
   * including the price and money columns.
   */
  public static final LongProperty ID = new LongProperty(PersonalListBean.class, "id");

  public static final Property<String> USERNUM = new Property<String>(PersonalListBean.class, "usernum");

  public static final Property<String> NICKNAME = new Property<String>(PersonalListBean.class, "nickname");

  public static final Property<String> HEADPHO = new Property<String>(PersonalListBean.class, "headpho");

  public static final Property<String> VIDEOURL = new Property<String>(PersonalListBean.class, "videourl");

  public static final Property<String> VERIFY = new Property<String>(PersonalListBean.class, "verify");

  public static final Property<String> SOUNDPRICE = new Property<String>(PersonalListBean.class, "soundprice");

  public static final Property<String> VIDEOPRICE = new Property<String>(PersonalListBean.class, "videoprice");

  public static final Property<String> HINT = new Property<String>(PersonalListBean.class, "hint");

  public static final Property<String> RECHARGEMONEY = new Property<String>(PersonalListBean.class, "rechargemoney");

  public static final Property<String> RECHARGEMONEYDESC = new Property<String>(PersonalListBean.class, "rechargemoneydesc");

  public static final Property<String> GOPAY = new Property<String>(PersonalListBean.class, "gopay");

  public static final Property<String> GOEXCHANGE = new Property<String>(PersonalListBean.class, "goexchange");

  public static final Property<String> EARNEDMONEY = new Property<String>(PersonalListBean.class, "earnedmoney");

  public static final Property<String> EARNEDMONEYDESC = new Property<String>(PersonalListBean.class, "earnedmoneydesc");

  public static final Property<String> HELPS_URL = new Property<String>(PersonalListBean.class, "helps_url");

  public static final Property<String> PAY_OR_EXCHANGE = new Property<String>(PersonalListBean.class, "pay_or_exchange");

  public static final Property<String> SHOW_CHAR_SET = new Property<String>(PersonalListBean.class, "show_char_set");

  public static final Property<String> BOXMENUJSON = new Property<String>(PersonalListBean.class, "boxmenujson");

  public static final Property<String> LINEMENUJSON = new Property<String>(PersonalListBean.class, "linemenujson");

  /**
   * Builds a new array on each call, in declaration order with ID first, so changing the result
   * does not affect later calls.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{ID,USERNUM,NICKNAME,HEADPHO,VIDEOURL,VERIFY,SOUNDPRICE,VIDEOPRICE,HINT,RECHARGEMONEY,RECHARGEMONEYDESC,GOPAY,GOEXCHANGE,EARNEDMONEY,EARNEDMONEYDESC,HELPS_URL,PAY_OR_EXCHANGE,SHOW_CHAR_SET,BOXMENUJSON,LINEMENUJSON};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so both
    // "nickname" and "`nickname`" become "`nickname`" and reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Matching is exact and case sensitive: "NickName" becomes "`NickName`", matches no case and
    // ends in the exception below.
    switch (columnName) {
      case "`id`": {
        return ID;
      }
      case "`usernum`": {
        return USERNUM;
      }
      case "`nickname`": {
        return NICKNAME;
      }
      case "`headpho`": {
        return HEADPHO;
      }
      case "`videourl`": {
        return VIDEOURL;
      }
      case "`verify`": {
        return VERIFY;
      }
      case "`soundprice`": {
        return SOUNDPRICE;
      }
      case "`videoprice`": {
        return VIDEOPRICE;
      }
      case "`hint`": {
        return HINT;
      }
      case "`rechargemoney`": {
        return RECHARGEMONEY;
      }
      case "`rechargemoneydesc`": {
        return RECHARGEMONEYDESC;
      }
      case "`gopay`": {
        return GOPAY;
      }
      case "`goexchange`": {
        return GOEXCHANGE;
      }
      case "`earnedmoney`": {
        return EARNEDMONEY;
      }
      case "`earnedmoneydesc`": {
        return EARNEDMONEYDESC;
      }
      case "`helps_url`": {
        return HELPS_URL;
      }
      case "`pay_or_exchange`": {
        return PAY_OR_EXCHANGE;
      }
      case "`show_char_set`": {
        return SHOW_CHAR_SET;
      }
      case "`boxmenujson`": {
        return BOXMENUJSON;
      }
      case "`linemenujson`": {
        return LINEMENUJSON;
      }
      default: {
        // Unknown names fail here instead of returning null, so a caller never receives a missing
        // property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
