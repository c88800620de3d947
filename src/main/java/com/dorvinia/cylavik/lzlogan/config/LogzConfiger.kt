/*
 * An empty implementation of ILogzConfig that carries no settings.
 */
package com.dorvinia.cylavik.lzlogan.config

class LogzConfiger : ILogzConfig
