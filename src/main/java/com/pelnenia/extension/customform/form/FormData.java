package com.pelnenia.extension.customform.form;

import com.pelnenia.core.modules.entity.IdEntity;

/**
 * 页面表单提交后 实体类的基础类
 */
public abstract  class FormData extends IdEntity{

}
