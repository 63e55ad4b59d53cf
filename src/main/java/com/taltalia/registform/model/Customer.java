/*
 * Holds one customer record for the registration form as a mutable bean, and almost every value is
 * a String: times, prices and codes alike. Nothing is parsed or checked here, so callers convert
 * values as needed. Many values come in pairs, a code field and a field with the mc suffix for its
 * display text, such as lx and lxmc, zt and ztmc, reason and reasonmc, and gclx and gclxmc. Each
 * half has its own setter, and nothing here keeps the two in step. Only getBz changes state when
 * read. Serializable lets a whole record be written out with Java serialization.
 */
package com.taltalia.registform.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客户model
 *
 */
public class Customer implements Serializable{
    /**
     * Fixed at 1 so the serialized form stays readable by builds that only add fields; changing
     * the type of an existing field still makes old data fail to read.
     */
    private static final long serialVersionUID = 1L;

    /** 主键id */
    private String id;
    
    /** 客户姓名 */
    private String customerName;

    /** 电话 */
    private String phone;

    /** 地址 */
    private String address;

    /** 状态 */
    private String lx;

    /** 状态显示 */
    private String lxmc;

    /** 来访时间 */
    private String lfsj;

    /** 模板车型 */
    private String mbcx;

    /** 工程预算 */
    private String gcys;

    private String cllx;

    private String jdr;

    /** 备注 */
    private String bz;

    /** 总部状态 */
    private Integer zt;

    /** 总部状态 */
    private String ztmc;

    /** 总部回复时间 */
    private String xshfsj;

    /** 标识，是否有回复该记录标识 */
    private int count;

    /** userId */
    private String member_id;

    /** 唯一识别标识 */
    private String business_id;

    /** 原因  ( 电话失败使用) */
    private String reason;

    /** 说明  （其他原因， 对应  reason  为 “其它”） */
    private String explain;

    /** 是否有提醒 */
    private boolean hasRemind;

    /** 车型类型 */
    private String vehType;
    
    /** 客户等级 */
    public String customerLevel;

    private String ztsj;
    
    public String getZtsj() {
		return ztsj;
	}

	public void setZtsj(String ztsj) {
		this.ztsj = ztsj;
	}

	/**
	    * 失败原因描述
	    */
	   private String reasonmc;

	   
	   /**
	    * Not derived from reason; it stays null unless setReasonmc is called, even when reason is
	    * set.
	    */
	   public String getReasonmc() {
		return reasonmc;
	}

	public void setReasonmc(String reasonmc) {
		this.reasonmc = reasonmc;
	}

	/**
	 * 拟购买车型
	 */
	private String loseSjgmlx;
	/**
	 * 拟购买车型（描述）
	 */
	private String loseSjgmlxmc;

	/**
	 * 拟购买车价格
	 */
	private String loseSjgmjg;

	/**
	 * 拟购买车等级
	 */
	private String loseCljb;

	/**
	 * 拟购买车价格（描述）
	 */
	private String loseSjgmjgmc;

	/**
	 * 拟购买车等级（描述）
	 */
	private String loseCljbmc;

	/**
	 * The six lose* fields are independent: setting a code such as loseSjgmlx leaves its mc
	 * companion untouched.
	 */
	public String getLoseSjgmlx() {
		return loseSjgmlx;
	}

	public void setLoseSjgmlx(String loseSjgmlx) {
		this.loseSjgmlx = loseSjgmlx;
	}

	public String getLoseSjgmlxmc() {
		return loseSjgmlxmc;
	}

	public void setLoseSjgmlxmc(String loseSjgmlxmc) {
		this.loseSjgmlxmc = loseSjgmlxmc;
	}

	public String getLoseCljb() {
		return loseCljb;
	}

	public void setLoseCljb(String loseCljb) {
		this.loseCljb = loseCljb;
	}

	public String getLoseCljbmc() {
		return loseCljbmc;
	}

	public void setLoseCljbmc(String loseCljbmc) {
		this.loseCljbmc = loseCljbmc;
	}

	public String getLoseSjgmjg() {
		return loseSjgmjg;
	}

	public void setLoseSjgmjg(String loseSjgmjg) {
		this.loseSjgmjg = loseSjgmjg;
	}

	public String getLoseSjgmjgmc() {
		return loseSjgmjgmc;
	}

	public void setLoseSjgmjgmc(String loseSjgmjgmc) {
		this.loseSjgmjgmc = loseSjgmjgmc;
	}

	/**
	 * customerLevel is also a public field, so code can read or assign it directly without these
	 * accessors; both paths touch the same value.
	 */
	public String getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	/**
	 * Same as customerLevel: the field is public, so direct access and this getter see the same
	 * value.
	 */
	public String getCustomerLevelmc() {
		return customerLevelmc;
	}

	public void setCustomerLevelmc(String customerLevelmc) {
		this.customerLevelmc = customerLevelmc;
	}

	/**
	    * 客户等级描述
	    */
	   public String customerLevelmc;

	   /**
    * 品牌
    */
   private String sycpinpaiZbDlbm;

   /**
    * 品牌
    */
   private String sycpinpai;

   /**
    * 附件url
    */
   private List<String> fj;

   private String ldqdmc;
   
   /**工程预算描述*/
   private String gcysmc;

   /**企业名称*/
   private String qyfullname;
   /*
   * 评估价格
   * */
  private String pgjg;

  /*
  * 成交价格
  * */
  private String csjg;

  /*
  * 品牌名称
  * */
  private String sycpinpaiName;
  /*
* 目标车型名称
* */
  private String sycmbcxName;
  /*
* 车型（小车，工程车）
* */
  private String vehStyle;
  /*
  * 车辆级别名称
  *
  * */
  private String cljbmc;
  /*
  *
  * 购车日期
  *  */
  private String buyCarTime;
  /*
  * 公司名称
  *
  * */
  private String companyName;
  /*
  * 车型名称
  *
  * */
  private String vehStyleName;


  public String getCljbmc() {
    return cljbmc;
  }

  public void setCljbmc(String cljbmc) {
    this.cljbmc = cljbmc;
  }

  public String getBuyCarTime() {
    return buyCarTime;
  }

  public void setBuyCarTime(String buyCarTime) {
    this.buyCarTime = buyCarTime;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getVehStyleName() {
    return vehStyleName;
  }

  public void setVehStyleName(String vehStyleName) {
    this.vehStyleName = vehStyleName;
  }


  public String getVehStyle() {
    return vehStyle;
  }

  public void setVehStyle(String vehStyle) {
    this.vehStyle = vehStyle;
  }

  public String getSycmbcxName() {
    return sycmbcxName;
  }

  public void setSycmbcxName(String sycmbcxName) {
    this.sycmbcxName = sycmbcxName;
  }

  public String getSycpinpaiName() {
    return sycpinpaiName;
  }

  public void setSycpinpaiName(String sycpinpaiName) {
    this.sycpinpaiName = sycpinpaiName;
  }

  public String getCsjg() {
    return csjg;
  }

  public void setCsjg(String csjg) {
    this.csjg = csjg;
  }

  public String getPgjg() {
    return pgjg;
  }

  public void setPgjg(String pgjg) {
    this.pgjg = pgjg;
  }

  public String getQyfullname() {
		return qyfullname;
	}

	public void setQyfullname(String qyfullname) {
		this.qyfullname = qyfullname;
	}

	public String getGcysmc() {
		return gcysmc;
	}

	public void setGcysmc(String gcysmc) {
		this.gcysmc = gcysmc;
	}

	public String getLdqdmc() {
		return ldqdmc;
	}

	public void setLdqdmc(String ldqdmc) {
		this.ldqdmc = ldqdmc;
	}

	/**
	 * Returns the stored list itself, so edits through the returned list change this Customer; it
	 * is null until setFj is called.
	 */
	public List<String> getFj() {
		return fj;
	}

	/**
	 * Keeps the caller's list reference; Java serialization of the Customer throws
	 * NotSerializableException if that list's class is not Serializable.
	 */
	public void setFj(List<String> fj) {
		this.fj = fj;
	}

	public String getSycpinpaiZbDlbm() {
		return sycpinpaiZbDlbm;
	}

	public void setSycpinpaiZbDlbm(String sycpinpaiZbDlbm) {
		this.sycpinpaiZbDlbm = sycpinpaiZbDlbm;
	}

	public String getSycpinpai() {
		return sycpinpai;
	}

	public void setSycpinpai(String sycpinpai) {
		this.sycpinpai = sycpinpai;
	}

	 /** 来访时间显示 */
    private String lfsjStr;
    
    /** 修改费用车型标识 */
    private String gclx;
    
    /** 修改费用车型标识描述 */
    private String gclxmc;

    /**
     * Display text kept apart from lfsj; setLfsj does not update it, so both must be set when the
     * visit time changes.
     */
    public String getLfsjStr() {
        return lfsjStr;
    }

    public void setLfsjStr(String lfsjStr) {
        this.lfsjStr = lfsjStr;
    }

	public String getGclxmc() {
        return gclxmc;
    }

	public void setGclxmc(String gclxmc) {
        this.gclxmc = gclxmc;
    }

	public String getGclx() {
        return gclx;
    }

	public void setGclx(String gclx) {
        this.gclx = gclx;
    }

	public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLfsj() {
        return lfsj;
    }

    public void setLfsj(String lfsj) {
        this.lfsj = lfsj;
    }

    public String getMbcx() {
        return mbcx;
    }

    public void setMbcx(String mbcx) {
        this.mbcx = mbcx;
    }

    public String getGcys() {
        return gcys;
    }

    public void setGcys(String gcys) {
        this.gcys = gcys;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getJdr() {
        return jdr;
    }

    public void setJdr(String jdr) {
        this.jdr = jdr;
    }

    /**
     * Normalises the remark on read: null or the literal text "null" becomes "" and is written
     * back into the field. So toString shows bz=null before the first getBz call and bz=
     * afterwards.
     */
    public String getBz() {
    	// The comparison is exact and case-sensitive: "NULL" or " null" pass through unchanged.
    	if (bz == null || bz.equals("null")) {
			bz = "";
		}
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * Returns Integer, so an unset value is null, and unboxing it into an int at the call site
     * throws NullPointerException.
     */
    public Integer getZt() {
        return zt;
    }

    public void setZt(Integer zt) {
        this.zt = zt;
    }

    /**
     * Not computed from zt; stays null unless setZtmc is called.
     */
    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getXshfsj() {
        return xshfsj;
    }

    public void setXshfsj(String xshfsj) {
        this.xshfsj = xshfsj;
    }

    /**
     * Primitive int, so a record that never had setCount called reports 0, which looks the same as
     * an explicit 0.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The accessor names keep the underscore, so the JavaBeans property names are member_id and
     * business_id rather than camel case.
     */
    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * No check ties explain to reason here; both setters accept any value independently.
     */
    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Display text for lx, set separately; setLx leaves it unchanged.
     */
    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Primitive boolean that defaults to false; the is prefix makes the bean property hasRemind.
	 */
	public boolean isHasRemind() {
		return hasRemind;
	}

	public void setHasRemind(boolean hasRemind) {
		this.hasRemind = hasRemind;
	}

	@Override
	public String toString() {
		// Covers only the fields from id through vehType as listed and leaves out ztmc, ztsj,
		// lfsjStr, gclx, the lose* fields, customerLevel and fj, among others. It reads bz from
		// the field directly, not via getBz.
		return "Customer [id=" + id + ", customerName=" + customerName + ", phone=" + phone + ", address=" + address + ", lx=" + lx + ", lxmc=" + lxmc + ", lfsj=" + lfsj + ", mbcx=" + mbcx + ", gcys=" + gcys + ", cllx=" + cllx + ", jdr=" + jdr + ", bz=" + bz + ", zt=" + zt + ", xshfsj=" + xshfsj + ", count=" + count + ", member_id=" + member_id + ", business_id=" + business_id + ", reason=" + reason + ", explain=" + explain + ", vehType=" + vehType + "]";
	}

	/**
	 * Static, so shared by every instance and not part of the serialized form; nothing in this
	 * class reads either type key.
	 */
	public static String CUSTOMER_TYPE_BUY = "customer_buy";
	
	public static String CUSTOMER_TYPE_SELLER = "customer_sell";

}
