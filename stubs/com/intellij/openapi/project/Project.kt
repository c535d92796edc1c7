// Stand-in of the host IDE's API: the open project, and the marker of actions usable while indexing.
package com.intellij.openapi.project

class Project

interface DumbAware
