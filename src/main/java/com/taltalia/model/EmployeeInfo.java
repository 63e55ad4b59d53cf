package com.taltalia.model;

/**
 * 员工: the same as com.taltalia.registform.model.EmployeeInfo (the middle version's name for it).
 */
public class EmployeeInfo extends com.taltalia.registform.model.EmployeeInfo {
}
