/*
 * Exposes build identity, region checks and production and test domains; EnvironmentUtils,
 * LanguageUtils and ToolViewModel read these through IKBaseApplication.appConfigProvider.
 */
package com.telrotec.common.config

/**
 * 应用配置提供者接口
 */
interface AppConfigProvider {
    
    val appVersion: String
    
    val appVersionCode: Int
  
    val appLicationId: String
  
    val appRegion: String
  
    fun isChinaVersion(): Boolean
  
    fun isOverseasVersion(): Boolean
  
    val webDomain: String
    
    val bbsDomain: String
  
    val miniDomain: String
 
    val miniTestDomain: String
    
    val webTestDomain: String
}
