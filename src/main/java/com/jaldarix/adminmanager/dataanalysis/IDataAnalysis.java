package com.jaldarix.adminmanager.dataanalysis;

import com.jaldarix.adminmanager.dataanalysis.actionbean.DataAUpdateActionBean;

import java.util.ArrayList;

/**
 * Operations on data analyses. No method declares a checked exception; DataAnalysis reports
 * failure by returning false or an empty result.
 */
public interface IDataAnalysis
{
    /**
     * 查询数据分析结果
     * @param pageNo
     * @param orderField
     * @param orderType
     * @param searchField
     * @param searchValue
     * @param tabid 
     */
    ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue, String tabid);
    /**
     * 插入
     * @param name 名称
     * @param modelName
     * @param showtype
     * @param field
     * @param rows
     */
    boolean insert(String name, String modelName, String showtype,String field,String rows);
    /**
     * 按id查询
     * @param id 查询id
     */
    DataAUpdateActionBean select(String id);
    /**
     * 修改
     * @param id
     * @param name 名称
     * @param modelName
     * @param showtype
     * @param field
     * @param rows
     */
    boolean update(String id,String name, String modelName, String showtype,String field,String rows);
    /**
     * 删除
     * @param id 删除id
     */
    boolean delete(String[] id);
}
