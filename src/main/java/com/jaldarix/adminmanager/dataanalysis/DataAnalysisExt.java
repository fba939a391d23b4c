/*
 * Inherits every DataAnalysis method unchanged and declares no members of its own.
 */
package com.jaldarix.adminmanager.dataanalysis;

public class DataAnalysisExt extends DataAnalysis  implements IDataAnalysis{

}
