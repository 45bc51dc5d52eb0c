<Project name="Units">
	<Package name="Core">
		<Class name="Engine" isSeparateSaveUnit="1"/>
		<Package name="Spare" isStub="1"/>
		<Package name="Lost"/>
		<ObjectModelDiagram name="Overview" isSeparateSaveUnit="1" filename="Overview.omd"/>
	</Package>
	<Component name="DefaultComponent" isSeparateSaveUnit="1" filename="DefaultComponent.cmp"/>
</Project>
